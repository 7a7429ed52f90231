/*
 * These are thin android.util.Log wrappers; the one-argument e logs under the fixed tag KPLogger.
 */
package com.cymevia.general.utils

import android.util.Log

object KPLogger {
    private const val TAG = "KPLogger"

    fun d(tag: String, msg: String) {
        Log.d(tag, msg)
    }

    fun e(msg: String) {
        Log.e(TAG, msg)
    }

    fun e(tag: String, msg: String) {
        Log.e(tag, msg)
    }
}
