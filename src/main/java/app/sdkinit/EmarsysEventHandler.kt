package app.sdkinit

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.emarsys.mobileengage.api.event.EventHandler
import org.json.JSONObject

/**
 * Handles the events of Emarsys in-app messages and push notifications: an event whose payload
 * carries a "url" opens that link (an app link is routed by the app's own link handling); other
 * events need no action from the app.
 */
class EmarsysEventHandler : EventHandler {
    override fun handleEvent(context: Context, eventName: String, payload: JSONObject?) {
        val url = payload?.optString("url").orEmpty()
        if (url.isEmpty()) {
            return
        }
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url)).apply {
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        if (intent.resolveActivity(context.packageManager) != null) {
            context.startActivity(intent)
        }
    }
}
