package standin

import ca.cyletra.aggregate.AggregateRequest
import ca.cyletra.aggregate.toQueryMap
import ca.cyletra.android.data.helper.RetrofitHelper
import ca.cyletra.android.data.service.StoryDetailsGraphQlRequest
import ca.cyletra.android.sports.R
import androidx.test.core.app.ApplicationProvider
import android.content.Context
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import retrofit2.HttpException
import java.net.URI

/** The stand-in server answers the app's own services, built as the app builds them (RetrofitHelper). */
@RunWith(RobolectricTestRunner::class)
class StandInServerTest {
    private lateinit var server: StandInServer

    @Before fun setUp() {
        AndroidKeyStoreStandIn.install()
        val context = ApplicationProvider.getApplicationContext<Context>()
        server = StandInServer().start(URI(context.getString(R.string.url_base_cbc)).port)
    }

    @After fun tearDown() {
        server.stop()
        stopKoin()
    }

    @Test fun lineupOfACategory() = runBlocking {
        val request = AggregateRequest(lineupSlug = "sports-hockey", pageSize = 20)
            .copy(imageDetails = "imageDetails", include = "all,apps")
        val items = RetrofitHelper.getAggregateService().getAggregateItems(request.toQueryMap())
        assertEquals(4, items.size)   // three in items.json, the geo-blocked video in items-video.json
        assertTrue(items.all { it.categorySlug == "hockey" && it.categoryLineupSlug == "sports-hockey" })
        assertEquals(items.sortedByDescending { it.publishedAt }, items)
    }

    @Test fun storyTheContentSetLacks() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val body = StoryDetailsGraphQlRequest(mapOf<String, Any>("sourceId" to "1.7999999")).toRequestBodyUpdated()
        try {
            RetrofitHelper.getGraphQlServiceNew(context).queryAllStoryDetails(body).blockingGet()
            fail("a story the content set lacks was answered")
        } catch (e: HttpException) {
            assertEquals(404, e.code())
        }
    }
}
