/*
 * Initializes one SDKContext twice against a StandInApiServer: first with a token the server
 * rejects, then with the one it accepts. It prints what the listener and MemoryManager hear, and
 * whether the context is initialized after each try. APIManager posts its answer to the main
 * thread from a background thread, so each try pumps the main looper until either listener method
 * sets done.
 */
package examples

import android.app.Activity
import android.os.Looper
import com.cymevia.general.MemoryManager
import com.cymevia.sdk.SDKContext
import com.cymevia.sdk.SDKInitializationListener
import com.cymevia.sdk.server.APIManager
import com.cymevia.sdk.server.StandInApiServer
import com.cymevia.sdk.utils.TestUtils
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Initializes the SDK against the stand-in API server, as an app would. */
@RunWith(RobolectricTestRunner::class)
class SdkExample {
    @Test
    fun run() {
        val context = RuntimeEnvironment.getApplication()
        val server = StandInApiServer("1234", "secret", "{\"color\":\"pink\"}")
        // Storing the server URL through TestUtils makes APIManager send its request there.
        TestUtils.setEnvApiUrl(context, server.url)

        val memoryManager = object : MemoryManager {
            override fun resetSession() = println("memory manager: new session")
            override fun onActivityDestroyed(activity: Activity) = println("memory manager: destroyed $activity")
        }
        val sdkContext = SDKContext(memoryManager)
        // The wrong token runs first, so the output shows isInitialized false and then true on the
        // same context.
        for (token in listOf("wrong", "secret")) {
            var done = false
            sdkContext.initialize(context, APIManager(context, "1234", token), object : SDKInitializationListener {
                override fun onInitSuccess() = println("token $token: onInitSuccess").also { done = true }
                override fun onInitError(error: String) = println("token $token: onInitError($error)").also { done = true }
            })
            // This loop has no timeout and keeps waiting for as long as no listener method is
            // called.
            while (!done) {
                Thread.sleep(10)
                shadowOf(Looper.getMainLooper()).idle()
            }
            println("isInitialized: " + sdkContext.isInitialized())
        }
        server.stop()
    }
}
