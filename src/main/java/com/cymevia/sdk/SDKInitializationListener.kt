package com.cymevia.sdk

/**
 * Implemented by the SDK's caller to hear how initialization ended.
 */
interface SDKInitializationListener {
    fun onInitSuccess()
    /**
     * error is "Server response:" followed by a code, for example "Server response:403".
     */
    fun onInitError(error: String)
}
