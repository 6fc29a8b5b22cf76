/*
 * Switches the Braze SDK to the given user id only when that id is non-empty, and logs a debug
 * line saying which case happened.
 */
package com.jalnoria.eber.refactor.utils.braze

import android.content.Context
import android.util.Log
import com.braze.Braze

class BrazeHelper {
    fun changeUser(context: Context, userId: String) {
        var logMessage = "Braze: error changeUser"
        if (userId.isNotEmpty()) {
            Braze.getInstance(context).changeUser(userId)
            logMessage = "Braze: changeUser"
        }
        Log.d("Braze", logMessage)
    }
}
