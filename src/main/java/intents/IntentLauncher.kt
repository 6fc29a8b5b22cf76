package intents

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Log

/**
 * Opens links outside the app.
 */
object IntentLauncher {
    /**
     * Opens url in the app that handles it (usually the browser). A non-empty chooserTitle lets the
     * user pick the app under that title. Returns false when no app can open it.
     */
    fun openUrl(context: Context, url: String, chooserTitle: String): Boolean {
        val viewIntent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        val intent = if (chooserTitle.isNotEmpty()) Intent.createChooser(viewIntent, chooserTitle) else viewIntent
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        return try {
            context.startActivity(intent)
            true
        } catch (e: ActivityNotFoundException) {
            Log.w("IntentLauncher", "No app opens $url", e)
            false
        }
    }
}
