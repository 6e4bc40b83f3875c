/*
 * Click listener whose behaviour depends on kind. Kind 0 runs target as a callback; any other kind
 * runs an UpDownDialogFragment's secondary callback and then dismisses that dialog.
 */
package zenmetix

import android.view.View
import com.garravio.sdk.wallet.UpDownDialogFragment

internal class ActionClickListener(private val target: Any?, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> (target as (() -> Unit)?)?.invoke()
            else -> {
                // When kind is not 0, target must be an UpDownDialogFragment, or the cast throws.
                val fragment = target as UpDownDialogFragment
                fragment.secondaryCallback?.invoke()
                fragment.dismiss()
            }
        }
    }
}
