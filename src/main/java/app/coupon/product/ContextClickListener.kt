/*
 * Dialog button handler that sends the user to the homepage with the fragment's context, whichever
 * button was pressed.
 */
package app.coupon.product

import android.content.DialogInterface
import app.navigation3.PageRoutes
import com.torlanix.module.coupon.ui.product.CouponProductFragment

class ContextClickListener(private val fragment: CouponProductFragment) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        PageRoutes.navigateHomepage(fragment.context)
    }
}
