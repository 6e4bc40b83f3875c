/*
 * Invoked with a SecureState; only when secure does it pick a URI from the launching intent and
 * log its text through CrashLogger under the open_uri tag.
 */
package app.startup3

import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import analytics.AnalyticsTracker
import app.image.CrashLogger
import app.security.SecureState
import com.torlanix.WelcomePageActivity

class HandleWelcomeIntent(
    private val intent: Intent
) : (SecureState) -> Unit {

    override fun invoke(secureState: SecureState) {
        val isUpdateCheckPending: Boolean = WelcomePageActivity.isUpdateCheckPending

        if (secureState.isSecure) {
            // isEmpty treats a missing and an empty url extra alike, so both fall back to
            // intent.data.
            val data: Uri? = if (!TextUtils.isEmpty(intent.getStringExtra("com.torlanix.welcomepageactivity.url"))) {
                Uri.parse(intent.getStringExtra("com.torlanix.welcomepageactivity.url"))
            } else {
                intent.data
            }

            data?.let {
                val tracker = AnalyticsTracker.Helper.getInstance()
                CrashLogger.getInstance().logTagged("open_uri", it.toString())
            }
        }
    }
}
