/*
 * Dialog button handler that retries a basket update. It shows loading, then launches a coroutine
 * in the presenter scope that updates the basket for the stored promotion, shop, items and
 * quantity.
 */
package app.promotion.detail

import android.content.DialogInterface
import app.shoppingcart.item.PromotionRenvoTor
import com.torlanix.module.promotion.ui.v3.PromoteDetailFragment
import kotlinx.coroutines.launch

class PromoteDetailRetryDialogListener(
    val fragment: PromoteDetailFragment,
    val promotionId: Long,
    val shopId: Long,
    val items: List<PromotionRenvoTor>,
    val quantity: Int
) : DialogInterface.OnClickListener {
    override fun onClick(p0: DialogInterface?, p1: Int) {
        val presenter = fragment.mPresenter
        presenter.view.showLoading()
        // The update runs asynchronously, and this handler returns as soon as the coroutine is
        // launched.
        presenter.scope.launch {
            presenter.updateBasket(
                clearPromotionItem = false,
                promoId = promotionId,
                shopId = shopId,
                items = items,
                quantity = quantity
            )
        }
    }
}
