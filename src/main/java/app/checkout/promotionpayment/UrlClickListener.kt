/*
 * Forwards a click to the owning adapter's listener, passing the URL fixed at construction.
 */
package app.checkout.promotionpayment

import android.view.View
import com.torlanix.module.shoppingcart.ui.checkoutanddelivery.checkoutlist.promotionpayment.PayPromotionListAdapter

class UrlClickListener(
    private val owner: PayPromotionListAdapter,
    private val url: String
) : View.OnClickListener {

    override fun onClick(v: View) {
        // The adapter's listener is read on every click, so a listener replaced later still
        // receives it.
        this.owner.listener.onUrlClick(
            url
        )
    }
}
