package com.cymevia.sdk.server

import android.content.Context
import android.os.Handler
import com.cymevia.general.utils.PropertiesObj
import com.cymevia.sdk.utils.TestUtils
import org.json.JSONObject
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder

/**
 * Talks to the SDK's API server, whose base URL is the environment API URL that TestUtils keeps.
 */
class APIManager(context: Context, val publisherId: String, val token: String?) {
    /**
     * The worker thread uses the application context, which does not tie it to an activity.
     */
    private val appContext = context.applicationContext
    private val mainHandler = Handler(context.mainLooper)

    /**
     * Asks the server, off the main thread, to check the publisher id and token; the callback hears
     * the result on the main thread, with the app properties as data when they pass.
     */
    fun initSDK(callback: APIResultCallback<PropertiesObj>) {
        // Read on the calling thread, before the worker starts.
        val baseUrl = TestUtils.getEnvApiUrl(appContext, TestUtils.getCurrentSDKType(appContext).envUrl)
        // Both values are URL-encoded, and a null token is sent empty, as "token=".
        val url = URL(baseUrl + INIT_SDK_PATH + "?publisher_id=" + encode(publisherId) + "&token=" + encode(token))
        Thread {
            val result = try {
                val connection = url.openConnection() as HttpURLConnection
                try {
                    val code = connection.responseCode
                    if (code == HttpURLConnection.HTTP_OK) {
                        val body = connection.inputStream.bufferedReader().use { it.readText() }
                        ResultData(ResponseStatus(true), code, PropertiesObj(JSONObject(body)))
                    } else {
                        // A non-200 code, such as 403 for a wrong token, carries no data.
                        ResultData(ResponseStatus(false), code, null)
                    }
                } finally {
                    connection.disconnect()
                }
            } catch (e: Exception) {
                // Any failure, whether no connection, an unreadable body or bad JSON, reaches
                // onFailed with NO_RESPONSE.
                null
            }
            mainHandler.post {
                if (result == null) callback.onFailed(NO_RESPONSE) else callback.onServerResult(result)
            }
        }.start()
    }

    private fun encode(value: String?): String = URLEncoder.encode(value ?: "", "UTF-8")

    companion object {
        const val INIT_SDK_PATH = "/api/initSDK"
        /** Response code given when the server could not be reached or its answer not read. */
        const val NO_RESPONSE = 0
    }
}
