/*
 * Runs the story screens under Robolectric against a StandInServer and checks what a user would
 * see or start. The cases are a lineup card opening a story, the story pager moving to the next
 * lineup story, and a gallery paging. WebViewActivity must choose between the story screen, itself
 * and an outside app, and sharing must build a chooser. The rest are a parse of an author list, a
 * story the server does not have, and a story full of embeds. Most checks poll with await, which
 * idles the main looper and sleeps real time so work finishing on other threads can post back.
 * findText, findView and webViewLoading then search the window's view tree. Set-up matches the
 * deep-link tests, except that the server start is retried while its port is busy.
 */
package ca.cyletra.android.sports.ui

import android.app.Activity
import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import ca.cyletra.android.main.MainActivity2
import ca.cyletra.android.sports.R
import ca.cyletra.android.ui.StoryActivity
import ca.cyletra.android.ui.WebViewActivity
import ca.cyletra.android.ui.PolopolyRouterFragment
import ca.cyletra.android.data.contract.PhotoGalleryContract
import ca.cyletra.android.data.contract.StoryContract
import ca.cyletra.android.data.handler.PolopolyHandler
import android.os.Bundle
import android.widget.ListView
import android.widget.ProgressBar
import android.webkit.WebView
import android.util.Base64
import androidx.recyclerview.widget.RecyclerView
import ca.cyletra.android.documentcloud.models.DocumentCloud
import ca.cyletra.android.documentcloud.pager.DocumentCloudActivity
import ca.cyletra.android.ui.GalleryImageFragment
import ca.cyletra.android.ui.PhotoGalleryActivity
import androidx.viewpager.widget.ViewPager
import androidx.viewpager2.widget.ViewPager2
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.fakes.RoboIntentSender
import ca.cyletra.android.utils.ShareIntentReceiver
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import standin.AndroidKeyStoreStandIn
import standin.StandInServer
import java.net.URI
import java.util.concurrent.TimeUnit

/** A lineup tap opens the served story, swiping pages the lineup, a gallery pages, web links route by their rules, share builds the chooser. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h1600dp") // tall enough for a whole short story's rows
class StoryTest {
    companion object {
        /**
         * Set once when the class loads: an exception that escapes any thread without its own
         * handler is printed with its stack trace and goes no further.
         */
        init { Thread.setDefaultUncaughtExceptionHandler { _, e -> e.printStackTrace() } }
    }

    /**
     * A getter, so each test reads the Application Robolectric created for that test.
     */
    private val app get() = ApplicationProvider.getApplicationContext<Application>()
    /**
     * Left unset until a start succeeds; both the retry loop and tearDown rely on isInitialized.
     */
    private lateinit var server: StandInServer

    @Before fun setUp() {
        AndroidKeyStoreStandIn.install()
        // other test runs on this machine may hold the stand-in's port for a while
        val port = URI(app.getString(R.string.url_base_cbc)).port
        // Up to 240 tries half a second apart, about two minutes in all. Once one start succeeds,
        // isInitialized turns every later round into a no-op.
        repeat(240) { if (!::server.isInitialized) runCatching { server = StandInServer().start(port) }.onFailure { Thread.sleep(500) } }
        // If every try failed, this last one lets the start's own exception fail the test, not a
        // later uninitialised-property error.
        if (!::server.isInitialized) server = StandInServer().start(port)
        // commit, not apply, so the flag is written before any splash reads it.
        app.getSharedPreferences("ui.SplashActivity", 0).edit().putBoolean("First Launch", false).commit()
    }

    @After fun tearDown() {
        // Ends the Koin context the application started, so the next test's application can start
        // its own.
        stopKoin()
        if (::server.isInitialized) server.stop()
    }

    @Test
    fun aTapOnALineupStoryOpensItsHeadlineAndParagraphsAndSharesItsUrl() {
        // Opens the main screen directly; its lineup has to come from the server before the card
        // appears.
        val main = Robolectric.buildActivity(MainActivity2::class.java, Intent(app, MainActivity2::class.java)).setup().get()
        val card = await("the lineup's story") { findText(main.window.decorView, "Harbour City Gulls edge Ridgeview in overtime") }
        // The card's text view has no click listener of its own, so the click goes to its nearest
        // ancestor that has one.
        clickableAncestor(card).performClick()
        // Polled, because the click's effect may be posted to the looper before the activity
        // starts.
        val opened = await("a started activity") { shadowOf(main).nextStartedActivity }
        assertEquals(StoryActivity::class.java.name, opened.component!!.className)

        val story = Robolectric.buildActivity(StoryActivity::class.java, opened).setup().get()
        await("the headline") { findText(story.window.decorView, "Harbour City Gulls edge Ridgeview in overtime") }
        await("the last paragraph") { findText(story.window.decorView, "The Gulls host Lakeport on Tuesday.") }
        // The opening paragraph must also be drawn, not only the headline and the last one.
        assertTrue(findText(story.window.decorView, "Defenceman Theo Brandt scored 2:14 into overtime to seal a 3-2 win over the Ridgeview Miners.") != null)

        // share sends the chooser with the story's URL
        assertTrue(shadowOf(story).clickMenuItem(ca.cyletra.android.R.id.action_share))
        // The started intent is the chooser; the send intent itself travels in its EXTRA_INTENT.
        val send = shadowOf(story).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        // Only the tail is checked, so the assertion holds for any base URL as long as it ends
        // with the story id.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT)!!.endsWith("/1.7000101"))
    }

    @Test
    fun swipingGoesToTheNextStoryOfTheLineup() {
        val main = Robolectric.buildActivity(MainActivity2::class.java, Intent(app, MainActivity2::class.java)).setup().get()
        val card = await("the lineup's story") { findText(main.window.decorView, "Harbour City Gulls edge Ridgeview in overtime") }
        clickableAncestor(card).performClick()
        val story = Robolectric.buildActivity(StoryActivity::class.java, await("a started activity") { shadowOf(main).nextStartedActivity }).setup().get()
        // A ViewPager2 with more than one item shows that the pager holds the lineup, not only the
        // opened story.
        val pager = await("the story pager") { findView(story.window.decorView) { it is ViewPager2 && (it.adapter?.itemCount ?: 0) > 1 } } as ViewPager2
        val first = pager.currentItem
        // Moves the page in code, without a touch swipe.
        pager.currentItem = first + 1
        // the lineup's next story (the stand-in's home lineup is newest first)
        await("the next story's paragraph") { findText(story.window.decorView, "Northfield FC are one match away from their first title.") }
    }

    @Test
    fun aGalleryOpensAtItsFirstImageAndPages() {
        // the navigator's gallery intent (DefaultBaseContentNavigator.openPhotoGallery)
        val opened = Intent(app, PhotoGalleryActivity::class.java)
            .putExtra("key_data_uri", PhotoGalleryContract.PhotoGallery.buildGalleryUri("1.7000107").toString())
        // Started with only the key_data_uri extra, so the screen has to load the gallery from
        // that URI alone.
        val gallery = Robolectric.buildActivity(PhotoGalleryActivity::class.java, opened).setup().get()
        await("the first caption") { findText(gallery.window.decorView, "The Gulls celebrate the winning goal.") }
        // findView returns the first match in depth-first order.
        val pager = findView(gallery.window.decorView) { it is ViewPager } as ViewPager
        assertEquals(0, pager.currentItem)
        // Paging in code; the second caption must then be drawn.
        pager.currentItem = 1
        await("the second caption") { findText(gallery.window.decorView, "Mara Lindqvist makes a glove save in the third.") }
    }

    @Test
    fun aWebLinkToAStoryIdOpensTheStoryScreenAndShareSendsThePageUrl() {
        // This host stays inside the app's web screen, unlike the outside host in the next test.
        val page = "https://www.broadcaster.example/sports/hockey"
        // A plain Activity as the caller, so its shadow records only what showWebView starts.
        val caller = Robolectric.buildActivity(Activity::class.java).setup().get()
        WebViewActivity.showWebView(Bundle().apply { putString("webview_url", page); putString("key_stub_title", "Hockey") }, caller)
        val toWeb = shadowOf(caller).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, toWeb.component!!.className)
        val web = Robolectric.buildActivity(WebViewActivity::class.java, toWeb).setup().get()
        val webView = await("the web view") { findView(web.window.decorView) { it is WebView } } as WebView

        // Calls the client's override hook directly, as the WebView would for a tapped link. A
        // path ending in a story id must start StoryActivity, with the router URI built from that
        // id.
        shadowOf(webView).webViewClient.shouldOverrideUrlLoading(webView, "https://www.broadcaster.example/news/sports/hockey/goalie-extension-1.7000102")
        val toStory = shadowOf(web).nextStartedActivity
        assertEquals(StoryActivity::class.java.name, toStory.component!!.className)
        assertEquals(PolopolyRouterFragment.buildRouterUri("1.7000102", null).toString(), toStory.getStringExtra("key_data_uri"))

        assertTrue(shadowOf(web).clickMenuItem(ca.cyletra.android.R.id.action_share))
        val chooser = shadowOf(web).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The chooser wraps the real SEND intent in EXTRA_INTENT.
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        // The shared text is the page the web screen was opened on, not the story link followed
        // above.
        assertEquals(page, send.getStringExtra(Intent.EXTRA_TEXT))
        // the chosen target goes to ShareIntentReceiver
        val chosen = chooser.getParcelableExtra<RoboIntentSender>("android.intent.extra.CHOOSER_RESULT_INTENT_SENDER")!!
        // Robolectric's sender wraps a PendingIntent, and the saved intent is what would be
        // broadcast once a target is picked.
        val toReceiver = shadowOf(chosen.pendingIntent).savedIntent
        assertEquals(ShareIntentReceiver::class.java.name, toReceiver.component!!.className)
        assertEquals(page, toReceiver.getStringExtra("key_url"))
        // the system adds the app chosen, which reaches the receiver
        val mail = ComponentName("org.example.mail", "org.example.mail.Compose")
        // The fill-in intent adds EXTRA_CHOSEN_COMPONENT the way the system does, and the
        // broadcast recorded last must carry it through.
        chosen.pendingIntent.send(app, 0, Intent().putExtra(Intent.EXTRA_CHOSEN_COMPONENT, mail))
        assertEquals(mail, shadowOf(app).broadcastIntents.last().getParcelableExtra<ComponentName>(Intent.EXTRA_CHOSEN_COMPONENT))
    }

    @Test
    fun aLinkToAnOutsideHostOpensOutsideTheApp() {
        val caller = Robolectric.buildActivity(Activity::class.java).setup().get()
        // With a host outside the app, the URL goes to whatever app handles VIEW and not to
        // WebViewActivity.
        WebViewActivity.showWebView("https://elsewhere.example/page", caller, null)
        val started = shadowOf(caller).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, started.action)
        assertEquals("https://elsewhere.example/page", started.dataString)
    }

    @Test
    fun anAuthorWithoutANameLeavesTheStoryAndItsBylineWhole() {
        // The second author has no name. The parse must still return rows, and the byline row,
        // tagged byline in data2, joins the named author and the byline in data3: Ann Lee plus CBC
        // Sports gives Ann Lee, CBC Sports.
        val rows = PolopolyHandler(app, null).parse("""{"type":"story","authors":[{"name":"Ann Lee"},{}],"byline":"CBC Sports"}""", "1.1")
        // single also requires exactly one byline row.
        assertEquals("Ann Lee, CBC Sports", rows!!.single { it.getAsString("data2") == "byline" }.getAsString("data3"))
    }

    @Test
    fun aStoryTheServerLacksStaysEmptyWithItsSpinner() {
        val opened = Intent(app, StoryActivity::class.java).putExtra("key_data_uri", StoryContract.Story.buildStoryUri("1.7999999").toString())
        val story = Robolectric.buildActivity(StoryActivity::class.java, opened).setup().get()
        // the fetch's failure is dropped (GqlRepository.getFeed): nothing is stored and the screen keeps waiting
        repeat(30) { ShadowLooper.idleMainLooper(250, TimeUnit.MILLISECONDS); Thread.sleep(100) }
        // The story's rows are expected in a ListView, and it must have no entries.
        val rows = findView(story.window.decorView) { it is ListView } as ListView
        assertEquals(0, rows.adapter.count)
        // The progress bar stays visible and the activity does not close itself.
        assertEquals(View.VISIBLE, findView(story.window.decorView) { it is ProgressBar }!!.visibility)
        assertFalse(story.isFinishing)
    }

    @Test
    @Config(qualifiers = "w400dp-h6000dp") // the whole story with its embeds at once
    fun aStoryShowsItsEmbedsItsDocumentOpensTheViewerAndItsImageSharesItsUrl() {
        // Opened by a story URI rather than a router URI, so the story loads without the router
        // step.
        val opened = Intent(app, StoryActivity::class.java).putExtra("key_data_uri", StoryContract.Story.buildStoryUri("1.7000161").toString())
        val story = Robolectric.buildActivity(StoryActivity::class.java, opened).setup().get()
        val root = story.window.decorView
        // tweet (the oEmbed answer for its URL), YouTube and Datawrapper load into web views
        await("the tweet") { webViewLoading(root, "A post by @HarbourGulls") }
        // webViewLoading matches against the data last passed to a web view's loadData, decoded
        // first when it was sent as base64.
        assertTrue(webViewLoading(root, "https://www.youtube.com/embed/gullsOTrule") != null)
        // Datawrapper is matched by the iframe src attribute inside the loaded HTML.
        assertTrue(webViewLoading(root, "src=\"https://datawrapper.dwcdn.net/otGls/1/\"") != null)
        // the card carousel fetched from its file
        await("the carousel") { findText(root, "Gulls overtime lines:") }
        // A second line of the carousel's card must be drawn as well.
        assertTrue(findText(root, "Brandt, Okafor, Lindgren") != null)
        // a page of the served document opens the viewer on that document
        val pages = await("the document's pages") { findView(root) { it is RecyclerView && it.childCount > 0 } } as RecyclerView
        pages.getChildAt(0).performClick()
        val toViewer = shadowOf(story).nextStartedActivity
        assertEquals(DocumentCloudActivity::class.java.name, toViewer.component!!.className)
        // The viewer receives the whole DocumentCloud parcelable under key_document_cloud, so its
        // title comes from the served document.
        assertEquals("League rulebook, 2026 edition", toViewer.getParcelableExtra<DocumentCloud>("key_document_cloud")!!.title)
        val viewer = Robolectric.buildActivity(DocumentCloudActivity::class.java, toViewer).setup().get()
        // The viewer shows its page counter as current / total.
        assertTrue(findText(viewer.window.decorView, "1 / 12") != null)

        // the story's image opens over the story; its share sends the image's URL
        (findText(root, "The Gulls practise three-on-three at Harbour Arena.")!!.parent.parent as View).performClick()
        // The image opens as a GalleryImageFragment inside the story activity and only counts once
        // it is resumed.
        await("the gallery image") { story.supportFragmentManager.fragments.firstOrNull { it is GalleryImageFragment && it.isResumed } }
        assertTrue(shadowOf(story).clickMenuItem(ca.cyletra.android.R.id.action_share))
        val send = shadowOf(story).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        // With the image on top, share must send the image's URL, built here from http plus the
        // host and port of the base URL string.
        assertEquals("http://${URI(app.getString(R.string.url_base_cbc)).authority}/img/hockey-rink/16x9.png", send.getStringExtra(Intent.EXTRA_TEXT))
    }

    /**
     * Finds a WebView whose last loadData call, read from its shadow, contains part. base64 data
     * is decoded with Base64.DEFAULT (0) first, and any other encoding is matched as given.
     */
    private fun webViewLoading(root: View, part: String) = findView(root) { v ->
        val load = (v as? WebView)?.let { shadowOf(it).lastLoadData }
        load != null && (if (load.encoding == "base64") String(Base64.decode(load.data, 0)) else load.data).contains(part)
    }

    /**
     * Depth-first, parent before children, first match wins; the root itself is tested too.
     */
    private fun findView(view: View, test: (View) -> Boolean): View? {
        if (test(view)) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) findView(view.getChildAt(i), test)?.let { return it }
        return null
    }

    /**
     * Polls up to 80 times, and each miss idles 250 ms of looper time and sleeps 100 ms of real
     * time, about 8 s real in all. A non-null result returns at once; otherwise an AssertionError
     * names what was awaited.
     */
    private fun <T> await(what: String, find: () -> T?): T {
        repeat(80) {
            find()?.let { return it }
            ShadowLooper.idleMainLooper(250, TimeUnit.MILLISECONDS); Thread.sleep(100)
        }
        throw AssertionError("no $what")
    }

    private fun findText(view: View, text: String): View? {
        // Compared after trimming, so spaces or line breaks around a view's text do not stop a
        // match.
        if (view is TextView && view.text.toString().trim() == text) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) findText(view.getChildAt(i), text)?.let { return it }
        return null
    }

    private fun clickableAncestor(view: View): View {
        var v: View = view
        // Walks up the parents until one has a click listener. If none up to the window's root has
        // one, the cast fails and the test errors.
        while (!v.hasOnClickListeners()) v = v.parent as View
        return v
    }
}
