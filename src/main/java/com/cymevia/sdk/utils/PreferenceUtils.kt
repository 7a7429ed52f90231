/*
 * Reads and writes integer values in one private shared-preferences file that is reopened on every
 * call; setInt uses commit, so the value is written synchronously before setInt returns.
 */
package com.cymevia.sdk.utils

import android.content.Context
import android.content.SharedPreferences

internal object PreferenceUtils {

    private const val PREFS = "PreferenceUtils"

    private fun getSharedPreferences(context: Context): SharedPreferences {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
    }

    fun getInt(context: Context, key: String, defaultValue: Int): Int {
        return getSharedPreferences(context).getInt(key, defaultValue)
    }

    fun setInt(context: Context, key: String, value: Int) {
        getSharedPreferences(context).edit().putInt(key, value).commit()
    }
}
