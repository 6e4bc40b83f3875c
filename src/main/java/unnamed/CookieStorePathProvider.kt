/*
 * Returns the absolute path of the cookie-store file in the activity's private files directory,
 * resolving it again on each call.
 */
package unnamed

import android.content.Context
import com.torlanix.WelcomePageActivity

public class CookieStorePathProvider(
    activity: WelcomePageActivity,
) : () -> String {
    private val context: Context = activity

    override fun invoke(): String {
        return context.filesDir.resolve("local_cookie_store.preferences_pb").absolutePath
    }
}
