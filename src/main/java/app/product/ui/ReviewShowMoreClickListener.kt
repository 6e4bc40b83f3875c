/*
 * Handles the header's see-all tap. It logs a side-bar click labelled with the show-more string
 * and the sale page id, then opens the all-reviews fragment with the comment list URL for that
 * same id, which is used both for analytics and for navigation.
 */
package app.product.ui

import android.os.Bundle
import android.view.View
import analytics.AnalyticsTracker
import app.startup3.R
import api2.GsonHolder
import com.torlanix.product.ProductAllReviewFragment
import com.torlanix.utils.AppNavigator

class ReviewShowMoreClickListener(
    private val holder: ReviewHeaderViewHolder,
    private val salePageId: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        // Analytics
        AnalyticsTracker.instance.run {
            trackSideBarItemClick(
                holder.context.getString(com.torlanix.base.R.string.fa_salepage_review_content),
                null,
                holder.itemView.context.getString(R.string.product_salepage_review_show_more),
                holder.context.getString(com.torlanix.base.R.string.fa_sale_page),
                salePageId.toString(),
                GsonHolder.getSalePageCommentListUrl(salePageId.toString())
            )
        }
        // Redirection
        val context = holder.itemView.context
        val productId = salePageId.toString()
        val bundle = Bundle()
        bundle.putString(
            "com.torlanix.extra.url",
            GsonHolder.getSalePageCommentListUrl(productId)
        )
        AppNavigator.buildContentRedirect(
            ProductAllReviewFragment::class.java,
            bundle
        ).navigate(context)
    }
}
