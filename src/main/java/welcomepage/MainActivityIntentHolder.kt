package welcomepage

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import com.torlanix.MainActivity
import java.lang.ref.WeakReference

class MainActivityIntentHolder(
    weakReference: WeakReference<FragmentActivity>,
) {
    /**
     * Read once at construction; a later loss of the activity is not seen, and a null here makes
     * the intent null.
     */
    val activity: FragmentActivity? = weakReference.get()

    fun getMainActivityIntent(): Intent? {
        return intentLazy.value
    }

    /**
     * Adds a flag extra to the main intent (no-op when the activity is gone).
     */
    fun put(key: String, value: Boolean) {
        getMainActivityIntent()?.putExtra(key, value)
    }

    /**
     * Starts the main screen. A [launchIntent] (login, or a redirect target that has the main
     * screen as parent) opens on top of it, so Back returns to the main screen; null opens only
     * the main screen.
     */
    fun startActivityWithIntent(launchIntent: Intent?) {
        val context = activity ?: return
        val mainIntent = getMainActivityIntent()
        when {
            mainIntent == null -> launchIntent?.let { context.startActivity(it) }
            launchIntent == null -> context.startActivity(mainIntent)
            else -> context.startActivities(arrayOf(mainIntent, launchIntent))
        }
    }

    /**
     * Built on first request and then reused for every later call.
     */
    val intentLazy = lazy {
        activity?.let {
            Intent(
                it,
                MainActivity::class.java,
            ).setFlags(268435456 /*Intent.FLAG_ACTIVITY_NEW_TASK*/)
        }
    }
}
