/*
 * Binds an image declaration row, showing its title, an image loaded from a URL through the shared
 * image loader, and an optional divider. The views are looked up on first bind and then reused
 * each time the holder is recycled.
 */
package offlinepay.declaration.viewholder

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.image.ImageLoader
import stripe.IdResources
import offlinepay.DeclarationItem

/**
 * View holder for [DeclarationItem.ImageItem]
 *
 * @param view - itemView is provided by super [RecyclerView.ViewHolder]
 */
internal class DeclarationImageViewHolder(view: View) : DeclarationViewHolder(view) {

    private val divider: View by lazy { itemView.findViewById(IdResources.divider) }
    private val title: TextView by lazy { itemView.findViewById(IdResources.custom_offline_pay_declaration_title) }
    private val image: ImageView by lazy { itemView.findViewById(IdResources.custom_offline_pay_declaration_image) }

    override fun bind(wrapper: DeclarationItem) {
        // Items that are not image items are skipped, leaving the row's previous title, image and
        // divider in place.
        if (wrapper !is DeclarationItem.ImageItem) {
            return
        }

        title.text = wrapper.title
        // The loader is fetched with the item view's context on each bind, and the URL is passed
        // on as given.
        ImageLoader.getInstance(itemView.context).loadIntoView(image, wrapper.imageUrl)
        // A hidden divider still takes up its space in the layout, because it is made INVISIBLE
        // rather than GONE.
        divider.visibility = if (wrapper.showDivider) View.VISIBLE else View.INVISIBLE
    }
}
