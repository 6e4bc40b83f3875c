/*
 * Dialog button handler that shows the presenter's loading view and, when a pending item exists,
 * launches a coroutine in the presenter scope to add that item to the basket at the stored index.
 */
package app.promotion.detail

import android.content.DialogInterface
import com.torlanix.module.promotion.ui.v3.PromoteDetailFragment
import app.shoppingcart.item.PromotionRenvoTor
import kotlinx.coroutines.launch

class PromoteDetailPendingBasketListener(
    val fragment: PromoteDetailFragment,
    val pendingItem: PromotionRenvoTor?,
    val index: Int
) : DialogInterface.OnClickListener {
    override fun onClick(p0: DialogInterface?, p1: Int) {
        val presenter = fragment.mPresenter
        presenter.view.showLoading()
        // With a null item the loading view is still shown, but no add is started.
        pendingItem?.let {
            presenter.scope.launch {
                presenter.addToBasket(true, it, it, index)
            }
        }
    }
}
