/*
 * Base RecyclerView holder whose subclasses fill their views from a PromotionListItemWrapper in
 * bind.
 */
package promotion.discount.ui

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import promotionmodel.PromotionListItemWrapper

abstract class WrapperViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    abstract fun bind(wrapper: PromotionListItemWrapper)
}
