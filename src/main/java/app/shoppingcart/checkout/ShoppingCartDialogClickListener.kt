/*
 * Routes a dialog click by kind: 0 reopens payment selection on the checkout fragment, other
 * values finish the product page activity.
 */
package app.shoppingcart.checkout

import android.content.DialogInterface
import com.torlanix.module.shoppingcart.ui.checkoutanddelivery.ShoppingCartCheckoutAndDeliveryFragment
import com.torlanix.product.ProductPageActivity

class ShoppingCartDialogClickListener(
    private val any: Any,
    private val kind: Int
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        when (kind) {
            // any must match kind's type or the cast throws.
            0 -> (any as ShoppingCartCheckoutAndDeliveryFragment).showPaymentSelection()
            else -> (any as ProductPageActivity).finish()
        }
    }
}
