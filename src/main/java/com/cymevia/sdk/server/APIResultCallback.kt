/*
 * Receives a server answer as ResultData, or onFailed with a response code.
 */
package com.cymevia.sdk.server

interface APIResultCallback<T> {
    fun onServerResult(result: ResultData<*>)
    fun onFailed(responseCode: Int)
}
