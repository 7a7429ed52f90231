package com.cymevia.sdk.server

/**
 * One answer of the SDK's API server: its status, the HTTP response code, and the parsed data.
 */
class ResultData<T>(val responseStatus: ResponseStatus?, val responseCode: Int, val data: T?)

/**
 * APIManager sets this true only for HTTP 200 answers.
 */
class ResponseStatus(val isSuccessful: Boolean)
