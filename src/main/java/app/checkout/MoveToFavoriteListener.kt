package app.checkout

import android.content.DialogInterface
import analytics.AnalyticsTracker
import app.promotion.StringRes2
import com.torlanix.module.shoppingcart.ui.daldenex.ShoppingCartDaldeNexFragment
import shoppingcart.salepage.SalePageCartItem

/**
 * Confirms moving one cart row to favourites.
 */
class MoveToFavoriteListener(
    val fragment: ShoppingCartDaldeNexFragment,
    val wrapper: SalePageCartItem,
    val position: Int
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        @Suppress("unused")
        val flag = ShoppingCartDaldeNexFragment.DEFAULT_FLAG
        // Progress is shown first; the presenter path is expected to hide it.
        fragment.showProgress()
        AnalyticsTracker.logGaEvent3(
            fragment.getString(StringRes2.ga_category_shoppingcart),
            fragment.getString(StringRes2.ga_btn_press),
            fragment.getString(StringRes2.ga_lable_shoppingcart_saleitem_move_to_fav)
        )
        // onItemPointsPayAction is the presenter's move-to-favorite step: it hands the row, with
        // its points-pay pairing, to the view's traceInsertItem (add to the trace list).
        fragment.presenter.onItemPointsPayAction(position, wrapper)
    }
}
