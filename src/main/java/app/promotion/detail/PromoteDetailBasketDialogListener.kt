/*
 * Dialog button handler that removes the stored related item groups for a promotion and shop from
 * the basket layout, using the stored quantity, then refreshes that promotion's item on the
 * fragment; which button was pressed is ignored.
 */
package app.promotion.detail

import android.content.DialogInterface
import com.torlanix.data.model.promotion.v3.RelatedItemGroupEntity
import com.torlanix.module.promotion.ui.v3.PromoteDetailFragment

class PromoteDetailBasketDialogListener(
    val fragment: PromoteDetailFragment,
    val promotionId: Long,
    val shopId: Long,
    val items: List<RelatedItemGroupEntity>?,
    val quantity: Int
) : DialogInterface.OnClickListener {
    override fun onClick(p0: DialogInterface?, p1: Int) {
        fragment.evmeVioLayout().removeBasketItem(items, promotionId, shopId, quantity)
        fragment.refreshPromotionItem(promotionId)
    }
}
