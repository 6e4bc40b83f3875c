/*
 * Binds the review header: the average star level to one decimal, an optional see-all entry, and a
 * review count shown as a clickable span. The see-all text and arrow are shown or hidden together
 * according to shouldShowSeeAllEntry, and ReviewShowMoreClickListener handles taps on see-all.
 * ReviewSummaryText builds the count text and receives a callback that logs analytics with the
 * span's text before ReviewLinkSpan navigates.
 */
package app.product.ui

import android.content.Context
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.TextView
import adapter.BaseViewHolder
import analytics.AnalyticsTracker
import app.image.DecimalFormatter
import app.image.bindView
import app.startup3.R
import api2.GsonHolder
import product.preview.ProductReviewPreviewHeaderModel

class ReviewHeaderViewHolder(
    itemView: View,
) : BaseViewHolder<ProductReviewPreviewHeaderModel>(itemView) {
    val context: Context = itemView.context
    private val starLevelView: TextView by bindView(R.id.product_review_header_star_level, itemView)
    private val reviewsQtyView: TextView by bindView(R.id.product_review_header_reviews_qty, itemView)
    private val seeAllView: TextView by bindView(R.id.see_all_text, itemView)
    private val arrowIconView: TextView by bindView(R.id.arrow_icon, itemView)

    override fun bind3(element: ProductReviewPreviewHeaderModel) {
        // Bind star level
        starLevelView.text = DecimalFormatter.formatOneDecimal(element.averageStarLevel)
        // Bind review qty
        reviewsQtyView.movementMethod = LinkMovementMethod.getInstance()
        if (element.shouldShowSeeAllEntry) {
            arrowIconView.visibility = View.VISIBLE
            seeAllView.visibility = View.VISIBLE
            seeAllView.setOnClickListener(
                ReviewShowMoreClickListener(
                    this,
                    element.salePageId
                )
            )
        } else {
            // Both views are hidden explicitly because a recycled holder may still show them from
            // an earlier bind.
            seeAllView.visibility = View.GONE
            arrowIconView.visibility = View.GONE
        }
        reviewsQtyView.text = ReviewSummaryText.buildSummary(
            context,
            element.totalReviewQty,
            element.salePageId.toString()
        ) {
            // Analytics
            AnalyticsTracker.instance.run {
                // The label argument is the summary text that ReviewLinkSpan passes to the
                // callback.
                trackSideBarItemClick(
                    context.getString(com.torlanix.base.R.string.fa_salepage_review_content),
                    null,
                    it,
                    context.getString(com.torlanix.base.R.string.fa_sale_page),
                    element.salePageId.toString(),
                    GsonHolder.getSalePageCommentListUrl(element.salePageId.toString())
                )
            }
        }
    }
}
