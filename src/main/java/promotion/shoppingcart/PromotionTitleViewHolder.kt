/*
 * Row holder for PromotionTitleModel that, at construction, finds the promotion_type_title
 * TextView and sets the shoppingcart_promotion_title string on it. The same stored lookup is then
 * used to set the text size.
 */
package promotion.shoppingcart

import android.util.TypedValue
import android.view.View
import android.widget.TextView
import com.torlanix.module.shoppingcart.ui.daldenex.DaldeNexBaseAdapter
import stripe.IdResources
import app.shoppingcart2.StringResourceIds
import app.image.lazyFindView as bindView

class PromotionTitleViewHolder(itemView: View) : DaldeNexBaseAdapter.DaldeNexViewHolder<PromotionTitleModel>(itemView) {
    init {
        val title = bindView<TextView>(IdResources.promotion_type_title, itemView)
        title.value.text = itemView.context.getString(StringResourceIds.shoppingcart_promotion_title)
        // COMPLEX_UNIT_DIP fixes the size at 15dp, so unlike sp it does not follow the user's font
        // scale setting.
        title.value.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15f)
    }
}
