package app.productcard

import android.view.View
import app.cms.product.ProductMeta
import app.navigation.createRouteMeta
import app.salepage.shipping.PaymentItemBuilder
import app.shoppingcart.checkout.PayTypeItem
import app.shoppingcart.checkout2.CheckoutRadioView

// [kind] selects which of the shared click actions runs.
class DispatchClickListener(private val kind: Int, private val target: Any?, private val payload: Any?): View.OnClickListener {

    /**
     * kind 0 passes payload to a ProductMeta callback, kind 1 selects a pay type row, and any
     * other value opens a redirect URL.
     */
    override fun onClick(it: View) {
        when (kind) {
            0 -> (target as ((ProductMeta) -> Unit)?)?.invoke(payload as ProductMeta)
            1 -> {
                val radioView = target as CheckoutRadioView
                val wrapper = payload as PayTypeItem
                // A tap on the row selects its pay type: the row's index and its chosen promotion.
                radioView.checkListener?.onCountChanged(radioView.payTypeDisplayHelper.count, wrapper.selectedValue ?: 0L)
            }
            else -> {
                val pt = target as PaymentItemBuilder
                val redirectUrl = payload as String
                // An empty URL does nothing instead of trying to navigate.
                if (redirectUrl.isNotEmpty()) {
                    createRouteMeta(redirectUrl, false).navigate(pt.context, null)
                }
            }
        }
    }

}
