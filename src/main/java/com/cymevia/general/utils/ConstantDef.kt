package com.cymevia.general.utils

import android.webkit.WebView

object ConstantDef {
    /** Build flags: this build talks to one environment and is no test app. */
    private const val MULTI_ENV = false
    private const val TEST_APP = false

    /**
     * Turns WebView content debugging on or off, as the server's properties ask.
     */
    fun setChromeDebugEnabled(enabled: Boolean) {
        // This switch is process-wide and covers every WebView in the app.
        WebView.setWebContentsDebuggingEnabled(enabled)
    }

    fun isMultiEnv(): Boolean = MULTI_ENV

    fun isTestApp(): Boolean = TEST_APP
}
