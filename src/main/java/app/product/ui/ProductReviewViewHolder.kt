/*
 * Binds one review preview into a list row. It fills the user name, date, content, SKU, star level
 * and product name, and shows or hides dividers from empty text and the model's flags. The content
 * stays clamped to two lines with an end ellipsis until the model's isExpanded is set. A check
 * posted after layout decides whether the "more" link appears. Tapping the content calls
 * expandContent, which marks the model and asks adapter to rebind this position. The expanded
 * state is kept on the model, so it holds across later binds.
 */
package app.product.ui

import android.text.TextUtils
import android.view.View
import android.widget.TextView
import adapter.BaseViewHolder
import androidx.core.view.isGone
import androidx.core.view.isVisible
import app.datetime.DateRange
import app.image.lazyFindView
import app.jaldabex.ReviewAdapter
import app.startup3.IdRes
import app.resource.ids.StringRes
import com.torlanix.product.secondscreen.ui.ProductReviewStarLevelView
import product.preview.ProductReviewPreviewModel

class ProductReviewViewHolder(itemView: View) :
    BaseViewHolder<ProductReviewPreviewModel>(itemView) {

    val userName by lazyFindView<TextView>(IdRes.product_review_user_name, itemView)
    val starLevel by lazyFindView<ProductReviewStarLevelView>(IdRes.product_review_star_level, itemView)
    val skuName by lazyFindView<TextView>(IdRes.product_review_sku_name, itemView)
    val skuDivider by lazyFindView<View>(IdRes.sku_divider, itemView)
    val dateTime by lazyFindView<TextView>(IdRes.product_review_datetime, itemView)
    val content by lazyFindView<TextView>(IdRes.product_review_content, itemView)
    val contentMore by lazyFindView<TextView>(IdRes.product_review_content_more, itemView)
    val productName by lazyFindView<TextView>(IdRes.product_review_product_name, itemView)
    val divider by lazyFindView<View>(IdRes.divider, itemView)

    /**
     * When this is null, expandContent still marks the model expanded, but nothing triggers a
     * rebind, so the row stays clamped until it is bound again.
     */
    var adapter: ReviewAdapter? = null

    override fun bind3(element: ProductReviewPreviewModel) {
        val review = element.review
        userName.text = review.userName
        // review time is given in seconds
        dateTime.text = DateRange(review.dateTime * 1000)
            .toString()
        this.contentView.text = review.content
        this.skuName.text = review.skuName
        starLevel.level = review.starLevel

        val name = review.productName
        productName.text = itemView.resources.getString(StringRes.product_comment_product_name, name)

        // This reads the TextView's text after assignment, so the content is hidden for empty
        // review content.
        contentView.isGone = contentView.text.isEmpty()

        skuDivider.isGone = skuName.text.isEmpty()

        // The product name text is still formatted at the line above even when this hides it.
        productName.isVisible = element.isSelraRel && name.isNotEmpty()


        // The last row gets no bottom divider.
        divider.isVisible = !element.isLast

        // Both branches set both properties because a recycled view may still carry the other
        // state.
        if (element.isExpanded) {
            contentView.ellipsize = null
            contentView.maxLines = Integer.MAX_VALUE
        } else {
            contentView.ellipsize = TextUtils.TruncateAt.END
            contentView.maxLines = 2
        }

        // The line count is only known after layout, so the check is posted; the "more" link shows
        // only when the last shown line is ellipsized or the text exceeds the current limit, and
        // stays hidden once expanded because ellipsize is then cleared.
        contentView.post {
            val lines = contentView.lineCount
            // A missing layout counts as zero ellipsized characters, so the link stays hidden in
            // that case.
            val ellipsized = lines > 0 && (contentView.layout?.getEllipsisCount(lines - 1) ?: 0) > 0
            contentMore.isVisible = ellipsized || lines > contentView.maxLines
        }

        contentView.setOnClickListener { expandContent(element) }
        contentMore.setOnClickListener(ProductElementClickListener(this, element))
    }

    /**
     * Alias for content, used throughout bind3 and the posted check.
     */
    val contentView: TextView
        get() = content

    fun expandContent(element: ProductReviewPreviewModel?) {
        // Taps are ignored when the review is already expanded or the "more" link is not showing,
        // so short reviews never trigger a rebind.
        if (element == null || element.isExpanded || contentMore.visibility != View.VISIBLE) {
            return
        }

        element.isExpanded = true
        adapter?.notifyItemChanged(adapterPosition)
    }
}
