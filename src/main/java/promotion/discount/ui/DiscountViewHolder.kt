/*
 * Binds one promotion list entry into a recycled row: an optional header block, up to three remote
 * thumbnails, the title, tags and date text. Views are looked up once at construction, while bind
 * sets every visibility both ways and rebuilds the image strip each time, so a reused row does not
 * keep the previous item's header, images or tags. Clicks go to the optional adapter listener
 * through three small listener objects, each holding this holder and the wrapper or its promotion
 * id; with a null listener, clicks do nothing.
 */
package promotion.discount.ui

import android.util.DisplayMetrics
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.image.ImageLoader
import app.promotion.ViewIds
import app.salepage3.DimenUtils
import com.torlanix.module.promotion.ui.list.DiscountAdapter
import com.torlanix.product.firstscreen.ui.ProductTagView
import promotionmodel.PromotionListItemWrapper

internal class DiscountViewHolder(
    itemView: View,
    val listener: DiscountAdapter.Listener?
) : WrapperViewHolder(itemView) {

    val title: TextView = itemView.findViewById(ViewIds.promotion_discount_item_title)
    val timeText: TextView = itemView.findViewById(ViewIds.promotion_discount_item_start_end_time)
    val imageLayout: LinearLayout = itemView.findViewById(ViewIds.promotion_discount_img_layout)
    val navigateLayout: ConstraintLayout = itemView.findViewById(
        ViewIds.promotion_discount_navigate_layout
    )
    /**
     * Read once so every dp-to-pixel conversion in bind uses this screen's density.
     */
    val displayMetrics: DisplayMetrics = itemView.context.resources.displayMetrics
    val tagView: ProductTagView = itemView.findViewById(ViewIds.promotion_discount_tag_view)
    val headerIcon: View = itemView.findViewById(ViewIds.promotion_discount_header_icon)
    val headerTitle: TextView = itemView.findViewById(ViewIds.promotion_discount_header_title)
    val headerButton: TextView = itemView.findViewById(ViewIds.promotion_discount_header_button)
    val headerDivider: View = itemView.findViewById(ViewIds.promotion_discount_header_divider)

    override fun bind(wrapper: PromotionListItemWrapper) {
        itemView.contentDescription = wrapper.promotionId.toString()
        val topBlockText = wrapper.topBlockText
        val topBlockLinkText = wrapper.topBlockLinkText
        val imageUrls = wrapper.imageUrls
        val promotionTitle = wrapper.title
        val tags = wrapper.tags
        val dateTime = wrapper.dateTime
        val length = topBlockText.length
        // A non-empty topBlockText shows all four header views and wires the link button; an empty
        // one hides all four.
        if (length > 0) {
            headerDivider.visibility = View.VISIBLE
            headerButton.visibility = View.VISIBLE
            headerTitle.visibility = View.VISIBLE
            headerIcon.visibility = View.VISIBLE
            headerTitle.text = topBlockText
            headerButton.text = topBlockLinkText
            headerButton.setOnClickListener(ItemClickListener(this, wrapper.promotionId))
        } else {
            headerDivider.visibility = View.GONE
            headerButton.visibility = View.GONE
            headerTitle.visibility = View.GONE
            headerIcon.visibility = View.GONE
        }
        // Children are cleared first because the holder is reused; otherwise thumbnails from
        // earlier items would pile up.
        imageLayout.removeAllViews()
        if (imageUrls.isEmpty()) {
            imageLayout.visibility = View.GONE
        } else {
            imageLayout.visibility = View.VISIBLE
            // Show at most three images.
            var count = imageUrls.size
            // Lists of four or more are capped at three; for example, five URLs add three
            // ImageViews and two URLs add two.
            if (count >= 4) {
                count = 3
            }
            for (i in 0 until count) {
                val imageView = ImageView(itemView.context)
                // Each thumbnail is 92 dp square with a 10 dp right margin, converted to pixels
                // with this row's display metrics.
                val dp92 = DimenUtils.dpToPx(92.0f, displayMetrics)
                val dp92b = DimenUtils.dpToPx(92.0f, displayMetrics)
                val marginPx = DimenUtils.dpToPx(10.0f, displayMetrics)
                val params = LinearLayout.LayoutParams(dp92, dp92b)
                params.rightMargin = marginPx
                // The stored URL is loaded with the https: scheme prepended to it.
                ImageLoader.getInstance(itemView.context).loadImage(
                    imageView,
                    "https:" + imageUrls[i]
                )
                imageLayout.addView(imageView, params)
            }
        }
        title.text = promotionTitle
        if (tags.isEmpty()) {
            tagView.visibility = View.GONE
        } else {
            tagView.visibility = View.VISIBLE
            ProductTagView.bindTags(tagView, tags)
        }
        timeText.text = dateTime
        navigateLayout.setOnClickListener(WrapperClickListener(this, wrapper))
        // Kind 0 of DispatchClickListener reports a picture click with this wrapper's promotion id
        // and navigation type.
        imageLayout.setOnClickListener(DispatchClickListener(0, this, wrapper))
    }
}
