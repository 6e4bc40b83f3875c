/*
 * Receives calls from a live chat page's JavaScript and acts on the hosting activity.
 */
package web.bridge

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.webkit.JavascriptInterface
import androidx.fragment.app.FragmentActivity

class LiveChatBridge(activity: FragmentActivity) {

    val activity: Activity = activity

    /**
     * Finishing the activity closes the chat screen with it.
     */
    @JavascriptInterface
    fun closeLiveChat() {
        // close live chat
        activity.finish()
    }

    /**
     * startActivity throws ActivityNotFoundException if nothing can view the link.
     */
    @JavascriptInterface
    fun linkClicked(link: String) {
        // open link with a view intent
        activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link)))
    }
}
