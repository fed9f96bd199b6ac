/*
 * Writes the app's debug and error messages to the Android log under one tag.
 */
package com.talsatra.ElektraFireController.logger

import android.util.Log

object Logger {
    private const val TAG = "EFire"

    fun d(message: String) {
        Log.d(TAG, message)
    }

    fun e(message: String) {
        Log.e(TAG, message)
    }

    fun e(message: String, throwable: Throwable) {
        Log.e(TAG, message, throwable)
    }
}
