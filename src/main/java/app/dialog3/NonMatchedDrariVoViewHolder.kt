/*
 * Binds one promotion row whose gift condition is not met. An Incompatible row replaces the
 * promotion title with a view-the-reason string and gets an ActionClickListener built with 2. Any
 * other type shows the promotion's own title and gets a ProductClickListener built with the
 * wrapper and 1. Description and image are filled the same way in both cases.
 */
package app.dialog3

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.image.ImageLoader
import app.resource.ids.DrawableRes2
import app.startup3.DrawableResources
import stripe.IdResources
import app.shoppingcart2.StringResourceIds
import app.cms.viewholder.ProductClickListener
import dalravex.ActionClickListener
import shoppingcart.salepage.SalePageSpec
import compatibility.Compatibility
import com.torlanix.module.shoppingcart.ui.daldenex.DaldeNexAdapter
import com.torlanix.module.shoppingcart.ui.daldenex.DaldeNexBaseAdapter

class NonMatchedDrariVoViewHolder(
        itemView: View,
        val listener: DaldeNexAdapter.DaldeNexListener
) : DaldeNexBaseAdapter.DaldeNexViewHolder<SalePageSpec>(itemView) {

    private val context: Context = itemView.context
    private val titleView = itemView.findViewById<TextView>(IdResources.promotionTitle)
    private val imageView = itemView.findViewById<ImageView>(IdResources.promotionImage)
    private val descView = itemView.findViewById<TextView>(IdResources.promotionDesc)

    @SuppressLint("SetTextI18n")
    override fun bind(item: SalePageSpec) {
        // Only NonMatchedDrariVoWrapper items may be bound here; any other spec throws
        // ClassCastException.
        val wrapper = item as NonMatchedDrariVoWrapper
        val context = this.context
        // Title and click listener are set in both branches on every bind, so a holder bound again
        // never keeps the other branch's listener.
        if (wrapper.nonMatchType == Compatibility.Incompatible) {
            titleView.text = context.getString(StringResourceIds.promotion_view_the_reason)
            itemView.setOnClickListener(
                ActionClickListener(this, 2)
            )
        } else {
            titleView.text = wrapper.promotionTitle
            itemView.setOnClickListener(ProductClickListener(this, wrapper, 1))
        }
        descView.text = wrapper.promotionDesc
        // An empty image shows icon_gift directly; other values get the https: prefix if it is
        // missing before they load, as in the matched holder.
        wrapper.promotionImage.also {
            if (it.isEmpty()) {
                imageView.setImageDrawable(ContextCompat.getDrawable(context, DrawableResources.icon_gift))
            } else {
                ImageLoader.getInstance(context).loadImageWithError(
                    if (it.startsWith("https:")) it else "https:$it",
                    imageView,
                    DrawableRes2.bg_default,
                    DrawableResources.icon_gift
                )
            }
        }
    }
}
