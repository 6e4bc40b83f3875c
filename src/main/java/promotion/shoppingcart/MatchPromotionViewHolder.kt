/*
 * Row holder for MatchPromotionModel that, once at construction, fills the promotion_type_title
 * TextView with the shoppingcart_promotion_match_v2 string; the text is set in init, not taken
 * from the model.
 */
package promotion.shoppingcart

import android.view.View
import android.widget.TextView
import com.torlanix.module.shoppingcart.ui.daldenex.DaldeNexBaseAdapter
import stripe.IdResources
import app.shoppingcart2.StringResourceIds
import app.image.lazyFindView as bindView

class MatchPromotionViewHolder(itemView: View) : DaldeNexBaseAdapter.DaldeNexViewHolder<MatchPromotionModel>(itemView) {
    init {
        bindView<TextView>(IdResources.promotion_type_title, itemView).value.text = itemView.context.getString(StringResourceIds.shoppingcart_promotion_match_v2)
    }
}
