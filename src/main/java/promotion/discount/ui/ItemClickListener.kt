/*
 * Reports a header link click to the holder's listener; DiscountViewHolder supplies the promotion
 * id as position.
 */
package promotion.discount.ui

import android.view.View

internal class ItemClickListener(
    private val owner: DiscountViewHolder,
    private val position: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        owner.listener?.onTopBlockLinkClick(position)
    }
}
