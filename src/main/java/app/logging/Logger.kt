/*
 * Writes warning messages to the Android log under the tag Logger.
 */
package app.logging

import android.util.Log

object Logger {
    fun warn(message: String) {
        Log.w("Logger", message)
    }
}
