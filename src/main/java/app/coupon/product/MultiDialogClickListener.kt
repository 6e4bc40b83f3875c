/*
 * Dialog button handler that picks its action by kind: 0 reloads coupon detail through the
 * fragment's presenter, 1 runs target as a no-argument function, and any other value sends a
 * chosen phone number to a web fragment's JavaScript.
 */
package app.coupon.product

import android.content.DialogInterface
import com.torlanix.module.coupon.ui.product.CouponProductFragment
import com.torlanix.web.WebViewWithGetContactsJSInterfaceFragment

class MultiDialogClickListener(
    private val target: Any,
    private val kind: Int
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        when (kind) {
            0 -> {
                // A target that does not match kind throws ClassCastException here or in the casts
                // below.
                target as CouponProductFragment
                target.presenter.loadCouponDetail(false)
            }
            1 -> {
                target as () -> Unit
                target()
            }
            else -> {
                target as WebViewWithGetContactsJSInterfaceFragment
                // The number goes to the method name that the fragment stored earlier as pending.
                target.sendPhoneToJs(
                    target.pendingMethodName,
                    target.phoneNumbers[which]
                )
            }
        }
    }
}
