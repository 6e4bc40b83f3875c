/*
 * Dialog click listener that chooses its action from kind. 1 reloads the product page's sale data,
 * and 0 finishes the fragment's activity. Any other value confirms through the add-to-cart
 * button's presenter. If target does not match kind, the cast throws ClassCastException.
 */
package app.coupon.ui

import android.content.DialogInterface
import com.torlanix.module.coupon.web.CouponSelectStoreWebViewFragment
import com.torlanix.product.ProductPageActivity
import com.torlanix.ui.AddShoppingCartButton

class SwitchClickListener(
    val target: Any,
    val kind: Int
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        when (kind) {
            1 -> {  // ProductPageActivity
                val activity = target as ProductPageActivity
                activity.loadSalePageData(activity.salePageId)
            }
            0 -> (target as CouponSelectStoreWebViewFragment).activity?.finish()  // CouponSelectStoreWebViewFragment
            else -> (target as AddShoppingCartButton).presenter.onConfirm()  // AddShoppingCartButton
        }
    }
}
