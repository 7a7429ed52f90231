package com.cymevia.general.assets_handling

import android.content.Context
import android.os.Handler
import com.cymevia.general.database.ServerConfigStorage
import org.json.JSONException
import org.json.JSONObject

object AssetUtil {
    /**
     * Parses the SDK style out of the stored app properties off the main thread, then tells on the
     * main thread whether a non-empty style object was parsed.
     */
    fun parseStyleAsync(context: Context, callback: (Boolean) -> Unit) {
        // Made before the thread starts, so the callback always runs on the main looper.
        val mainHandler = Handler(context.mainLooper)
        Thread {
            val style = ServerConfigStorage.getInstance().getAppProperties()?.style
            // A missing style, text that is not JSON, and an empty object all report false.
            val isSuccess = style != null && try {
                JSONObject(style).length() > 0
            } catch (e: JSONException) {
                false
            }
            mainHandler.post { callback(isSuccess) }
        }.start()
    }
}
