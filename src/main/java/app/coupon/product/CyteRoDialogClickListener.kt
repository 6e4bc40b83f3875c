/*
 * Dialog button handler that opens the product page for its sale page id from the fragment's
 * activity.
 */
package app.coupon.product

import android.content.DialogInterface
import app.router.routes.ProductPageRoutes
import com.torlanix.module.coupon.ui.product.CouponProductFragment
import salepage.SalePage as SalePage2

class CyteRoDialogClickListener(
    private val fragment: CouponProductFragment,
    private val data: SalePage2
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        // The flag is true only when fromSource equals that exact string; a null fromSource gives
        // false, because Kotlin's == is null-safe.
        ProductPageRoutes.productPageRouteById(
            data.salePageId,
            "arg_from_shopping_cart_cytero" == fragment.fromSource
        ).navigate(fragment.activity, null)
    }
}
