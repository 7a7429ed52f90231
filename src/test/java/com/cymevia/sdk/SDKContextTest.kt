/*
 * Checks SDKContext.initialize end to end against a StandInApiServer, whose URL is stored through
 * TestUtils.setEnvApiUrl. The listener appends to heard, and the MemoryManager appends each
 * destroyed activity to destroyed, so each test asserts on those lists. APIManager answers on a
 * background thread and posts the result to the main thread, so the initialize helper pumps the
 * main looper until something is heard or five seconds pass. The cases cover success, repeat
 * calls, server and style failures, rejected input, the demo publisher notice and SDKType parsing.
 */
package com.cymevia.sdk

import android.app.Activity
import android.content.Context
import android.os.Looper
import com.cymevia.general.MemoryManager
import com.cymevia.sdk.server.APIManager
import com.cymevia.sdk.server.StandInApiServer
import com.cymevia.sdk.utils.TestUtils
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.net.CookieHandler
import java.net.CookieManager

@RunWith(RobolectricTestRunner::class)
class SDKContextTest {
    private val app = RuntimeEnvironment.getApplication()
    private val heard = mutableListOf<String>()
    private val destroyed = mutableListOf<Activity>()
    private val memoryManager = object : MemoryManager {
        override fun resetSession() {}
        override fun onActivityDestroyed(activity: Activity) {
            destroyed.add(activity)
        }
    }
    private val listener = object : SDKInitializationListener {
        override fun onInitSuccess() {
            heard.add("success")
        }

        override fun onInitError(error: String) {
            heard.add(error)
        }
    }
    private val sdkContext = SDKContext(memoryManager)
    private var server: StandInApiServer? = null

    @After
    fun stopServer() {
        server?.stop()
    }

    /** Runs initialize against a stand-in server that knows publisher 1234 with token "secret". */
    private fun initialize(publisherId: String = "1234", token: String = "secret",
                           style: String = "{\"color\":\"pink\"}", context: Context = app) {
        // Stopping any earlier server first lets one test call initialize twice without leaving a
        // server running.
        server?.stop()
        server = StandInApiServer("1234", "secret", style)
        TestUtils.setEnvApiUrl(app, server!!.url)
        // Passing values other than the ones the server was built with is how the failure cases
        // are driven.
        sdkContext.initialize(context, APIManager(context, publisherId, token), listener)
        val end = System.currentTimeMillis() + 5000
        // Robolectric's main looper does not run posted callbacks on its own: idle runs them, and
        // the 10 ms sleep gives the network thread time to answer. The loop stops at the first
        // heard entry.
        while (heard.isEmpty() && System.currentTimeMillis() < end) {
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    @Test
    fun initializeSucceedsAndLaterCallsAnswerAtOnce() {
        // Clearing the default CookieHandler first means the later check proves that initialize
        // installed a CookieManager.
        CookieHandler.setDefault(null)
        initialize()
        assertEquals(listOf("success"), heard)
        assertTrue(sdkContext.isInitialized())
        assertTrue(CookieHandler.getDefault() is CookieManager)

        // This second call does not pump the looper, yet success is heard at once, so an
        // initialized context answers synchronously.
        sdkContext.initialize(app, APIManager(app, "1234", "secret"), listener)
        assertEquals(listOf("success", "success"), heard)
    }

    @Test
    fun activityDestroyedAfterInitializeReachesMemoryManager() {
        initialize()
        // setup followed by destroy runs the activity's whole lifecycle, and the destroy is
        // expected to reach the MemoryManager because initialize ran first.
        val activity = Robolectric.buildActivity(Activity::class.java).setup().destroy().get()
        assertEquals(listOf(activity), destroyed)
    }

    @Test
    fun wrongTokenIsReportedWithTheServerStatus() {
        initialize(token = "wrong")
        // The server refuses the token with HTTP 403, which the listener hears as "Server
        // response:403".
        assertEquals(listOf("Server response:403"), heard)
        assertFalse(sdkContext.isInitialized())
    }

    @Test
    fun styleThatDoesNotParseFailsWith1001() {
        initialize(style = "not a style")
        // A style that is not JSON is reported with 1001 even though the server answered, and the
        // context stays uninitialized.
        assertEquals(listOf("Server response:1001"), heard)
        assertFalse(sdkContext.isInitialized())
    }

    @Test
    fun invalidTokenOrPublisherIdThrowsAndALaterCallStillInitializes() {
        // The 49-character token makes initialize throw before any answer comes; the next call on
        // the same SDKContext still succeeds.
        assertThrows(RuntimeException::class.java) { initialize(token = "t".repeat(49)) }
        initialize()
        assertEquals(listOf("success"), heard)
        assertThrows(RuntimeException::class.java) {
            // A publisher id containing a letter, "5a", is rejected in the same way, here on a
            // fresh SDKContext.
            SDKContext(memoryManager).initialize(app, APIManager(app, "5a", "secret"), listener)
        }
    }

    @Test
    fun demoPublisherIdShowsNoticeOnActivity() {
        // The context passed in is an Activity, not the application, and the demo notice for
        // publisher id "5" is expected as a toast.
        initialize(publisherId = "5", context = Robolectric.buildActivity(Activity::class.java).setup().get())
        assertTrue(ShadowToast.getTextOfLatestToast().contains("Demo PUBLISHER ID"))
    }

    @Test
    fun sdkTypeFromStringFallsBackToKidoz() {
        assertEquals(SDKContext.SDKType.prado, SDKContext.SDKType.fromString("prado"))
        // Matching is case-sensitive, so "Prado" falls back to kidoz.
        assertEquals(SDKContext.SDKType.kidoz, SDKContext.SDKType.fromString("Prado"))
        assertEquals(listOf("Northwind", "Southwind"), SDKContext.SDKType.getSdkLabels())
    }
}
