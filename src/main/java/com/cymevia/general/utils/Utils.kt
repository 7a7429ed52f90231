package com.cymevia.general.utils

import android.content.Context
import com.cymevia.general.database.ServerConfigStorage

object Utils {
    /**
     * Prepares what later steps of initialization reach without a context.
     */
    fun preInitiate(context: Context) {
        // The application context is passed so the storage holds no activity.
        ServerConfigStorage.init(context.applicationContext)
    }
}
