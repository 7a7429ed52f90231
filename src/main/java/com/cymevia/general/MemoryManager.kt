package com.cymevia.general

import android.app.Activity

/**
 * Implemented by the SDK's caller and handed to SDKContext, which resets it for each new session
 * and reports every destroyed activity to it.
 */
interface MemoryManager {
    /**
     * Called by SDKContext at the start of each new session.
     */
    fun resetSession()
    /**
     * Every activity destroyed after initialize arrives here, as SDKContextTest checks.
     */
    fun onActivityDestroyed(activity: Activity)
}
