/*
 * Exercises the app's background paths directly, without driving the UI. DAL events are queued in
 * DalRequestDao and posted by a DalWorker built from the app's own WorkManager configuration. The
 * visitor id is fetched by UserIdInitializer and read back through CbcContentProvider; the
 * experiments config falls back to its asset, and an ad slot fails to load. A test opens a server
 * only when it needs one: a StandInServer or a socket that closes every connection, either on the
 * port of url_dal_load and bound through bind. setUp empties the DAL queue, and tearDown closes
 * whichever server was opened and stops Koin.
 */
package ca.cyletra.android.sports

import android.app.Application
import android.content.Context
import android.net.Uri
import androidx.core.os.bundleOf
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.Data
import androidx.work.ListenableWorker
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import ca.cyletra.android.ads.AdProvider
import ca.cyletra.android.analytics.CbcAnalytics
import ca.cyletra.android.analytics.Event
import ca.cyletra.android.auth.UserIdInitializer
import ca.cyletra.android.contentprovider.CbcContentProvider
import ca.cyletra.android.data.db.DalRequestDao
import ca.cyletra.android.data.entities.DalRequest
import ca.cyletra.android.data.model.Session
import ca.cyletra.android.data.persistent.CbcPreferenceManager
import ca.cyletra.android.data.work.DalWorker
import ca.cyletra.android.experiments.data.ExperimentsConfig
import ca.cyletra.android.experiments.data.ExperimentsConfigRepository
import ca.cyletra.android.utils.CbcSharedPreferences
import ca.cyletra.android.utils.CbcTracking
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.LoadAdError
import com.squareup.moshi.Moshi
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.koin.java.KoinJavaComponent
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import standin.AndroidKeyStoreStandIn
import standin.StandInServer
import java.net.BindException
import java.net.InetAddress
import java.net.ServerSocket
import java.net.URI
import java.util.UUID
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import kotlin.concurrent.thread

/** The DAL queue and its worker, the visitor id shared through the content provider, the experiments config, ads. */
@RunWith(RobolectricTestRunner::class)
class BackgroundWorkTest {
    private val app get() = ApplicationProvider.getApplicationContext<Application>()
    /**
     * Resolved from Koin on each access, so it always comes from the current test's Koin graph.
     */
    private val dao get() = KoinJavaComponent.get<DalRequestDao>(DalRequestDao::class.java)
    /**
     * Every server in these tests listens on the port of url_dal_load.
     */
    private val port get() = URI(app.getString(R.string.url_dal_load)).port
    /**
     * Nullable because each test opens at most one kind of server; tearDown closes only what was
     * opened.
     */
    private var server: StandInServer? = null
    private var refusing: ServerSocket? = null

    @Before fun setUp() {
        AndroidKeyStoreStandIn.install()
        // The queue is emptied row by row so that the contents checked later hold only this test's
        // events.
        dao.queryAll().forEach { dao.delete(it) }
    }

    @After fun tearDown() {
        server?.stop()
        refusing?.close()
        stopKoin()
    }

    @Test
    fun aTrackedEventIsQueuedAndTheDalWorkerPostsItAndEmptiesTheQueue() {
        // Before anything is tracked, the application must already have enqueued the DAL worker as
        // unique work, in exactly one ENQUEUED entry.
        val work = WorkManager.getInstance(app).getWorkInfosForUniqueWork(DalWorker.tag).get()
        assertEquals(listOf(WorkInfo.State.ENQUEUED), work.map { it.state })
        // The server must be bound before the id is fetched, since the fetch goes to it.
        server = bind { StandInServer().start(port) }
        // a first start: no id shared by another app or stored, so it comes from the auth service
        CbcPreferenceManager(app).userId = ""
        // The stored id is empty, so initialize has to fetch one; await then polls until it is
        // stored.
        KoinJavaComponent.get<UserIdInitializer>(UserIdInitializer::class.java).initialize()
        await { CbcPreferenceManager(app).userId.isNotEmpty() }
        // The fetched id is also written into the preference manager that CbcTracking already
        // holds, so the events it builds carry it.
        visitorId(CbcPreferenceManager(app).userId)

        // inside a session already (a new one queues its START APP SESSION apart, in the same millisecond at times,
        // which is the queue's key): the event alone
        CbcSharedPreferences.getInstance(app).putLong("last_dal_event_timestamp", System.currentTimeMillis())
        // The event is written to the queue off the test thread, so await polls the DAO until the
        // row appears.
        CbcTracking.trackState(app, bundleOf("event" to "LOADED", "contentarea" to "sports", "contenttype" to "index"))
        await { dao.queryAll().isNotEmpty() }

        // doWork is called directly rather than through WorkManager, so the post has finished when
        // it returns.
        assertEquals(ListenableWorker.Result.success(), dalWorker().doWork())
        assertEquals(listOf("LOADED"), server!!.published().map { it.asJsonObject["event"].asString })
        // Every published event must carry the visitor id the auth service returned, under
        // user.id.cbc.
        assertTrue(server!!.published().all { it.asJsonObject["user"].asJsonObject["id"].asJsonObject["cbc"].asString == "visitor-standin-reader" })
        assertEquals(emptyList<DalRequest>(), dao.queryAll())
    }

    @Test
    fun aFailedPostKeepsTheQueue() {
        // The socket closes each connection at once, so the post fails without any HTTP response.
        refusing = bind { closingEveryConnection() }
        CbcAnalytics.getInstance(app).trackEvent(Event("LOADED", null, DalRequest(ts = 1L, event = "LOADED")))

        // The failed post returns failure, and the queued row stays as it was.
        assertEquals(ListenableWorker.Result.failure(), dalWorker().doWork())
        assertEquals(listOf("LOADED"), dao.queryAll().map { it.event })
    }

    @Test
    fun aQueuedRequestKeepsAnEmptyListEmpty() {
        // The session's ids are an empty list, not null, and reading the row back must return that
        // empty list again.
        CbcAnalytics.getInstance(app).trackEvent(Event("LOADED", null, DalRequest(ts = 1L, event = "LOADED", session = Session(ids = emptyList()))))
        assertEquals(listOf(emptyList<String>()), dao.queryAll().map { it.session?.ids })
    }

    @Test
    fun anotherAppsQueryOfTheContentProviderReturnsTheVisitorId() {
        // The id is stored before initialize runs, so the initializer finds it and the provider
        // should serve exactly this value.
        CbcPreferenceManager(app).userId = "visitor-42"
        KoinJavaComponent.get<UserIdInitializer>(UserIdInitializer::class.java).initialize()
        val uri = KoinJavaComponent.get<CbcContentProvider>(CbcContentProvider::class.java).getContentUri()
        val provider = app.packageManager.resolveContentProvider(uri.authority!!, 0)!!
        // The provider must be exported, or another app could not query it.
        assertTrue(provider.exported)

        // Polls until the provider returns a row, then checks the id it holds.
        await { visitorIdIn(uri) != null }
        assertEquals("visitor-42", visitorIdIn(uri))
    }

    @Test
    fun theExperimentsFallBackToTheAssetWhenTheServerFails() = runBlocking {
        // The socket fails every request, and removing the stored config leaves only the asset to
        // fall back to.
        refusing = bind { closingEveryConnection() }
        CbcSharedPreferences.getInstance(app).removeKey("experiments_config")
        val repository = KoinJavaComponent.get<ExperimentsConfigRepository>(ExperimentsConfigRepository::class.java)

        // fetchAndPersist is expected to complete and not throw, even though the fetch fails.
        repository.fetchAndPersist()

        val asset = app.assets.open("default_experiments.json").reader().readText()
        // The asset is parsed with the app's own Moshi, so equal ExperimentsConfig objects are
        // compared rather than JSON text.
        assertEquals(KoinJavaComponent.get<Moshi>(Moshi::class.java).adapter(ExperimentsConfig::class.java).fromJson(asset), repository.get())
    }

    @Test
    fun aSlotWhoseAmazonBidFailsIsAskedOfAdManagerAndShowsNoAd() {
        val provider = KoinJavaComponent.get<AdProvider>(AdProvider::class.java)
        val ad = provider.createAd(app, AdSize.MEDIUM_RECTANGLE, "/unit", "sports", null)
        var failed: LoadAdError? = null
        // The listener records the LoadAdError; if it is never called, failed stays null and the
        // assert fails.
        ad.setAdListener(object : AdListener() { override fun onAdFailedToLoad(error: LoadAdError) { failed = error } })

        provider.loadAd(ad, null, null)
        // Four steps of 250 ms give the load one second of main-looper time.
        repeat(4) { ShadowLooper.idleMainLooper(250, TimeUnit.MILLISECONDS) }

        assertNotNull(failed)
        // No child view was added, so no ad was shown.
        assertEquals(0, ad.childCount)
    }

    /** The visitor id as an app of the same maker reads it: a plain query of the provider's URI. */
    private fun visitorIdIn(uri: Uri): String? =
        app.contentResolver.query(uri, null, null, null, null)!!.use { if (it.moveToFirst()) it.getString(it.getColumnIndexOrThrow(CbcContentProvider.VISITOR_ID)) else null }

    /** CbcTracking is one object for the process: its preferences are the ones it was made with. */
    private fun visitorId(id: String) {
        // The app's preferences and the private cbcPreferenceManager inside CbcTracking both get
        // the id; the field is read by reflection from the CbcTracking object.
        CbcPreferenceManager(app).userId = id
        val field = CbcTracking::class.java.getDeclaredField("cbcPreferenceManager").apply { isAccessible = true }
        (field.get(CbcTracking) as CbcPreferenceManager).userId = id
    }

    /** The DAL worker as WorkManager gets it, from the app's own WorkManager configuration. */
    private fun dalWorker(): DalWorker {
        // The factory comes from the application's Configuration.Provider, so the worker gets
        // whatever dependencies that configuration supplies.
        val factory = (app as Configuration.Provider).workManagerConfiguration.workerFactory
        val executor = Executors.newSingleThreadExecutor()
        // Run attempt 0 and generation 0, with one single-thread executor for both the background
        // and the task executor. The progress and foreground updaters throw, so a worker that
        // reports progress or moves to the foreground fails the test.
        val parameters = WorkerParameters(
            UUID.randomUUID(), Data.EMPTY, listOf(DalWorker.tag), WorkerParameters.RuntimeExtras(), 0, 0,
            executor, WorkManagerTaskExecutor(executor), factory,
            { _, _, _ -> error("no progress") }, { _, _, _ -> error("no foreground") }
        )
        // The cast fails if the factory maps this class name to another worker type.
        return factory.createWorker(app, DalWorker::class.java.name, parameters) as DalWorker
    }

    /** A server on the DAL port that closes every connection before answering. */
    private fun closingEveryConnection(): ServerSocket =
        ServerSocket(port, 50, InetAddress.getLoopbackAddress()).also { socket ->
            thread(isDaemon = true) { while (!socket.isClosed) runCatching { socket.accept().close() } }
        }

    /** Other runs on this machine may hold the port for a while. */
    private fun <T> bind(open: () -> T): T {
        // Tries every 500 ms, up to 120 times, so about a minute. The final call after the loop
        // lets a BindException escape as the test's failure.
        repeat(120) {
            try { return open() } catch (e: BindException) { Thread.sleep(500) }
        }
        return open()
    }

    private fun await(condition: () -> Boolean) {
        // Checks up to 100 times, 100 ms apart, so about ten seconds before it fails.
        repeat(100) { if (condition()) return; Thread.sleep(100) }
        throw AssertionError("timed out")
    }

    companion object {
        /**
         * Set once when the class loads: uncaught exceptions on any thread have their stack traces
         * printed.
         */
        init { Thread.setDefaultUncaughtExceptionHandler { _, e -> e.printStackTrace() } }
    }
}
