package coupon.display

import android.view.View
import com.torlanix.switchCurrency.SwitchCurrencyFragment

/**
 * Routes taps by kind, so one listener type serves both a callback and back navigation.
 */
class ClickAction(
    val target: Any,
    val kind: Int,
) : View.OnClickListener {
    /**
     * Any kind other than 0 casts target to a fragment; a mismatched target throws
     * ClassCastException.
     */
    override fun onClick(view: View?) {
        when (kind) {
            // kind 0: target is a click callback; otherwise target is a fragment to navigate back from
            0 -> (target as (() -> Unit)).invoke()
            else -> {
                val fragment = target as SwitchCurrencyFragment
                // Does nothing when the fragment is detached, since activity is then null.
                fragment.activity?.onBackPressedDispatcher?.onBackPressed()
            }
        }
    }
}
