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
