/*
 * Runs the SDK's one-time startup. initialize stores the APIManager, records the listener and
 * moves state from notInitialized to initializing. It then checks the publisher ID and token,
 * resets session storage and memory, forwards activity destruction to MemoryManager, and asks the
 * server to validate. ValidateSDKCallback handles the reply, setting state and notifying the
 * shared listener set; a synchronous failure in validateSDK does the same. Calls made while
 * initializing only join the listener set, and calls after success get onInitSuccess at once.
 */
package com.cymevia.sdk

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import android.widget.Toast
import com.cymevia.general.MemoryManager
import com.cymevia.general.utils.KPLogger
import com.cymevia.general.utils.SdkCookieManager
import com.cymevia.general.utils.StorageLife
import com.cymevia.general.utils.Utils
import com.cymevia.sdk.server.APIManager
import java.net.CookieHandler
import java.net.CookieManager
import java.net.CookiePolicy
import java.util.concurrent.CopyOnWriteArraySet

/**
 * ValidateSDKCallback writes state and listeners directly, without taking this object's lock.
 */
class SDKContext(private val memoryManager: MemoryManager) {
    val TAG = SDKContext::class.java.simpleName
    /**
     * Assigned first on every initialize call; reading it before any call throws
     * UninitializedPropertyAccessException.
     */
    lateinit var apiManager: APIManager
    internal var state = SDKState.notInitialized
    private var lifecycleCallbacksRegistered = false


    /**
     * A listener added twice is held once, and each forEach walks a snapshot, so entries can be
     * removed during iteration.
     */
    internal val listeners = CopyOnWriteArraySet<SDKInitializationListener>()


    /**
     * Installs a process-wide default cookie handler that accepts all cookies; ValidateSDKCallback
     * calls this after style parsing succeeds.
     */
    internal fun initCookieManager() {
        val cookieManager = CookieManager()
        cookieManager.setCookiePolicy(CookiePolicy.ACCEPT_ALL)
        CookieHandler.setDefault(cookieManager)
    }

    /**
     * Only notifies and never stops initialization: publisherID "14428" matches, so an Activity
     * context gets a long toast on its UI thread, while any other context only logs an error.
     */
    private fun notifyUserUsingDemoPublisherID(context: Context, publisherID: String) {
        KPLogger.d(TAG, "notifyUserUsingDemoPublisherID")
        val isDemoPublisherId = when (publisherID) {
            "5", "7", "8", "14428" -> true
            else                   -> false
        }
        if (isDemoPublisherId) {
            if (context is Activity) {
                context.runOnUiThread {
                    Toast.makeText(
                        context,
                        "Notice !" +
                                " You are using Demo PUBLISHER ID ! " + context.packageName,
                        Toast.LENGTH_LONG).show()
                }
            } else {
                KPLogger.e(
                    "Notice ! You are using Demo PUBLISHER ID ! , Package Name :" + context.packageName)
            }
        }
    }

    private fun registerActivityLifecycleCallbacks(application: Application) {
        // Registered once, so a retry after a failed validation adds no second callback.
        if (lifecycleCallbacksRegistered) return
        lifecycleCallbacksRegistered = true
        application.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityPaused(activity: Activity) {
            }

            override fun onActivityResumed(activity: Activity) {
            }

            override fun onActivityStarted(activity: Activity) {
            }

            // Destruction is the only event passed on; the other overrides are empty.
            override fun onActivityDestroyed(activity: Activity) {
                memoryManager.onActivityDestroyed(activity)
            }

            override fun onActivitySaveInstanceState(activity: Activity,
                                                     outState: Bundle) {
            }

            override fun onActivityStopped(activity: Activity) {
            }

            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
            }

        })
    }

    /**
     * Throws on the first failed rule, in order: null context, null token or token over 48
     * characters, null publisher ID, publisher ID not parseable as Long. For example "12a" fails
     * toLong and is rethrown as RuntimeException, while "-5" passes.
     */
    private fun validateParameters(context: Context?, publisherID: String?, token: String?) {
        KPLogger.d(TAG, "validateParameters")
        if (context == null) {
            throw RuntimeException("Context can't be null!")
        }
        if (token == null || token.length > 48) {
            throw RuntimeException("Invalid Security Token! Please recheck you security token..")
        }
        if (publisherID == null) {
            throw RuntimeException("Invalid publisher id! Please check you publisher id..")
        }

        try {
            publisherID.toLong()
        } catch (e: NumberFormatException) {
            throw RuntimeException("Invalid publisher id! Please check you publisher id..")
        }

    }

    private fun validateSDK(context: Context) {
        KPLogger.d(TAG, "validateSDK")
        try {
            // Exceptions thrown synchronously are reported to every registered listener, and state
            // goes back to notInitialized so a later initialize call retries.
            apiManager.initSDK(ValidateSDKCallback(context, this))
        } catch (e: Exception) {
            KPLogger.e(TAG, "Error when trying to validateSDK: ${e.message}")
            state = SDKState.notInitialized
            listeners.forEach {
                it.onInitError("SDK init failed: Validation exception.")
            }
        }
    }

    /**
     * Synchronized so concurrent calls see a single state transition; the listener is added before
     * the state check, so a caller arriving while initializing is told by the pending callback.
     */
    @Synchronized
    fun initialize(context: Context,
                   apiManager: APIManager,
                   listener: SDKInitializationListener) {


        this.apiManager = apiManager
        listeners.add(listener)

        when (state) {
            SDKState.initializing    -> return
            SDKState.initialized     -> {
                listener.onInitSuccess()
                return
            }
            SDKState.notInitialized  -> {
                state = SDKState.initializing
            }
        }


        // Validation exceptions thrown here escape to the caller with state set back to
        // notInitialized, so a later call can try again.
        val publisherID = apiManager.publisherId
        try {
            validateParameters(context, publisherID, apiManager.token)
        } catch (e: RuntimeException) {
            state = SDKState.notInitialized
            throw e
        }
        notifyUserUsingDemoPublisherID(context, publisherID)

        // Exceptions from these steps are logged and not rethrown.
        try {
            Utils.preInitiate(context)
            SdkCookieManager.resetStorage(context, null, StorageLife.SESSION)
            memoryManager.resetSession()
            registerActivityLifecycleCallbacks(context.applicationContext as Application)
            validateSDK(context)
        } catch (e: Exception) {
            KPLogger.e(TAG, "Error when trying to init SDK: ${e.message}")
        }
    }

    @Synchronized
    fun isInitialized(): Boolean {
        return SDKState.initialized == state
    }


    /**
     * Each constant pairs a display label with three endpoint URLs; the fields are var, so a
     * change is seen by every user of that constant.
     */
    enum class SDKType(var label: String, var envUrl: String, var waterfallUrl: String, var analyticsUrl: String) {
        kidoz(
            "Northwind",
            "https://sdk-api.northwind.example",
            "https://v.northwind.example/api/waterfall",
            "https://a.northwind.example/api/vast/"
        ),
        prado(
            "Southwind",
            "https://sdk-api.southwind.example",
            "https://v.southwind.example/api/waterfall",
            "https://a.southwind.example/api/vast/"
        );

        companion object {

            /**
             * Matches constant names, not labels, and falls back to kidoz: "prado" gives prado,
             * but "Southwind" gives kidoz.
             */
            fun fromString(key: String): SDKType {
                return try {
                    SDKType.valueOf(key)
                } catch (e: Exception) {
                    kidoz
                }
            }


            fun getSdkLabels(): ArrayList<String> {
                val sdkLabels = ArrayList<String>()
                SDKType.values().forEach {
                    sdkLabels.add(it.label)
                }
                return sdkLabels
            }
        }
    }

    /**
     * initialize moves notInitialized to initializing; validateSDK or ValidateSDKCallback then
     * sets initialized or back to notInitialized.
     */
    internal enum class SDKState {
        initialized, initializing, notInitialized,
    }

}
