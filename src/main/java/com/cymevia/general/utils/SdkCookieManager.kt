package com.cymevia.general.utils

import android.content.Context

/**
 * The SDK's cookies, kept in one preferences file for each StorageLife.
 */
object SdkCookieManager {
    private const val PREFS_PREFIX = "SdkCookieManager_"

    /**
     * Removes the cookie stored under key for that life; a null key clears all of them.
     */
    fun resetStorage(context: Context, key: String?, storageLife: StorageLife) {
        // Each StorageLife has its own file, for example SdkCookieManager_SESSION.
        val editor = context.getSharedPreferences(PREFS_PREFIX + storageLife.name, 0).edit()
        if (key == null) editor.clear() else editor.remove(key)
        // commit writes synchronously, so the removal is on disk when this returns.
        editor.commit()
    }
}
