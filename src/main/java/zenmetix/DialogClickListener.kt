/*
 * Handles a dialog button tap according to kind. Kind 0 treats the owner as a CameraPhotoLauncher
 * and opens this app's system settings page. Any other value treats the owner as a coupon dialog
 * behavior and runs its negative action, if one is set.
 */
package zenmetix

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import coupon.dialog.CouponDialogHelper

class DialogClickListener(private val owner: Any, private val kind: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        when (this.kind) {
            0 -> {
                // Opens this app's system settings page
                val it = this.owner as CameraPhotoLauncher
                it.fragment.requireActivity().startActivity(
                    Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                        data = Uri.fromParts("package", it.fragment.requireActivity().packageName, null)
                    },
                )
            }

            else -> {
                // The owner must match kind, since the as-cast throws ClassCastException
                // otherwise.
                val it = this.owner as CouponDialogHelper.DialogBehavior
                it.negativeBehavior?.invoke()
            }
        }
    }
}
