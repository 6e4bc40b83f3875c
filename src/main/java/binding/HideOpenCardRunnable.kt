package binding

import android.view.View
import com.torlanix.brivanor.memberbinding.MemberBindingFragment

/**
 * Hides the binding screen's loading overlay (posted to the overlay's view after a failed bind).
 */
class HideOpenCardRunnable(private val fragment: MemberBindingFragment) : Runnable {
    override fun run() {
        fragment.openCardLayout.visibility = View.GONE
    }
}
