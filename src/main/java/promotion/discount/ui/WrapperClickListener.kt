/*
 * Reports clicks as onOtherClick with the wrapper's promotion id and navigation type; does nothing
 * when the holder has no listener.
 */
package promotion.discount.ui

import android.view.View
import promotionmodel.PromotionListItemWrapper

internal class WrapperClickListener(
    private val owner: DiscountViewHolder,
    private val wrapper: PromotionListItemWrapper
) : View.OnClickListener {

    override fun onClick(v: View) {
        owner.listener?.onOtherClick(wrapper.promotionId, wrapper.navType)
    }
}
