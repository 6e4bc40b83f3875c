/*
 * Turns a launch intent into a resolved dynamic link string by one of three routes, each resolved
 * through Firebase Dynamic Links. The three routes are a push notification marked "FromGcm", a
 * third-party notification's url extra, or the intent itself. The await extension bridges the
 * Firebase Task into a suspend call. It registers a DynamicLinkResumer for success and a
 * DynamicLinkFailureListener for failure, both holding the same continuation. So a resolution
 * either returns the link's text or throws out of parse.
 */
package dynamiclink

import android.content.Intent
import android.net.Uri
import app.order2.NotifyTargetType
import com.google.android.gms.tasks.Task
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import com.google.firebase.dynamiclinks.PendingDynamicLinkData
import com.torlanix.data.model.NotifyMessage
import kotlin.coroutines.Continuation
import kotlin.coroutines.suspendCoroutine

class DynamicLinkParser {
    suspend fun parse(intent: Intent?): String? {
        val isFromGcm = isFromGcm(intent)
        val mapBundle = intent?.extras

        // The "FromGcm" check runs first, so an intent marked that way never falls through to the
        // other routes, even when its message is absent.
        return if (isFromGcm) {
            val message: NotifyMessage? = mapBundle?.getParcelable("com.torlanix.gcm.notify.message")
            val targetType = message?.TargetType?.let { NotifyTargetType.from(it) }
            var dynamicLinkData: Uri? = null
            // Any target type other than FullUrl, or a missing message, leaves the link null, so
            // parse returns null without calling Firebase.
            if (targetType == NotifyTargetType.FullUrl) {
                val parsedLink = Uri.parse(message?.CustomField1)
                val dynamicLink = FirebaseDynamicLinks.getInstance().getDynamicLink(parsedLink)
                dynamicLinkData = dynamicLink.await()
            }
            dynamicLinkData?.toString()
        } else if (mapBundle != null
            && mapBundle.containsKey("com.torlanix.welcomepageactivity.fromwhere")
            && mapBundle.get("com.torlanix.welcomepageactivity.fromwhere") == "FromThirdPartyNotification"
        ) {
            val url = mapBundle.getString("com.torlanix.welcomepageactivity.url")
            val parsedLink = Uri.parse(url)
            val dynamicLink = FirebaseDynamicLinks.getInstance().getDynamicLink(parsedLink)
            dynamicLink.await().toString()
        } else if (intent != null) {
            val dynamicLink = FirebaseDynamicLinks.getInstance().getDynamicLink(intent)
            dynamicLink.await().toString()
        } else {
            null
        }
    }
}

// Suspends until the task yields a link; a missing link or a failed task resumes with an exception.
suspend fun Task<PendingDynamicLinkData>.await() = suspendCoroutine { continuation: Continuation<Uri> ->
    DynamicLinkResumer(continuation).let { resumer ->
        addOnSuccessListener { resumer(it) }
    }.addOnFailureListener(DynamicLinkFailureListener(continuation))
}

/**
 * Returns true only when the intent and its extras are both present and "fromwhere" equals
 * "FromGcm". The comparison with true turns a null extras result into false.
 */
fun isFromGcm(intent: Intent?): Boolean {
    intent?.let {
        return it.extras?.let { extras ->
            extras.containsKey("com.torlanix.welcomepageactivity.fromwhere") &&
                extras.get("com.torlanix.welcomepageactivity.fromwhere") == "FromGcm"
        } == true
    }
    return false
}
