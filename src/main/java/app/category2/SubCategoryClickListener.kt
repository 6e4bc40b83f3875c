/*
 * Click listener whose kind picks the action on target. Kind 0 runs a SubCategoryExpandView's
 * collapse callback, kind 1 goes back in a PromotionDetailInfoActivity, and any other value
 * toggles a LoyaltyPointDialog's detail.
 */
package app.category2

import android.view.KeyEvent
import android.view.View
import app.ui.listeners.LoyaltyPointDialog
import com.torlanix.module.promotion.ui.v3.detailpage.PromotionDetailInfoActivity

internal class SubCategoryClickListener(
    private val target: KeyEvent.Callback,
    private val kind: Int,
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            0 -> (target as SubCategoryExpandView).onCollapseListener?.invoke()
            1 -> (target as PromotionDetailInfoActivity).onBackPressedDispatcher.onBackPressed()
            else -> (target as LoyaltyPointDialog).toggleDetail()
        }
    }
}
