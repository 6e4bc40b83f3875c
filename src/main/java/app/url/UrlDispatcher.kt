package app.url

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.util.Log
import app.startup3.AppContextHolder

/**
 * Hands a payment URL to the app that handles it (the pay-later app for its entry links) instead
 * of loading it in the web view. Started from the application context, so in a new task.
 */
object UrlDispatcher {
    private const val TAG = "UrlDispatcher"

    @JvmStatic
    fun dispatch(url: String) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            AppContextHolder.appContext.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            // No app or browser can open the link; the order list opened before stays in front.
            Log.w(TAG, "no activity for $url", e)
        }
    }
}
