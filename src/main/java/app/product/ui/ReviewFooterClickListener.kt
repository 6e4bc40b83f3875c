/*
 * On a footer click, logs a side-bar item click using the footer's current text. It then opens the
 * all-reviews fragment, passing the sale-page comment list URL in a bundle. Both the analytics
 * call and the URL use the fixed id "0".
 */
package app.product.ui

import android.os.Bundle
import android.view.View
import analytics.AnalyticsTracker
import api2.GsonHolder
import com.torlanix.product.ProductAllReviewFragment
import com.torlanix.utils.AppNavigator
import product.preview.ProductReviewLoadingModel

/**
 * Footer click target for navigating to full review screen.
 */
class ReviewFooterClickListener(
    private val holder: ReviewFooterViewHolder,
    private val element: ProductReviewLoadingModel
) : View.OnClickListener {
    override fun onClick(view: View) {
        // Analytics
        AnalyticsTracker.instance.run {
            // footerText is read at click time, so the logged label is whatever the footer shows
            // when it is tapped.
            trackSideBarItemClick(
                holder.context.getString(com.torlanix.base.R.string.fa_salepage_review_content),
                null,
                holder.footerText.text.toString(),
                holder.context.getString(com.torlanix.base.R.string.fa_sale_page),
                "0".toString(),
                GsonHolder.getSalePageCommentListUrl("0".toString())
            )
        }
        // Redirection
        val context = view.context
        // The id is the constant "0", so every footer builds the same list URL.
        val productId = 0.toString()
        // The review url travels under the "com.torlanix.extra.url" key for the fragment opened by
        // the redirect.
        val bundle = Bundle()
        bundle.putString(
            "com.torlanix.extra.url",
            GsonHolder.getSalePageCommentListUrl(productId)
        )
        // Navigation uses the clicked view's context rather than the holder's.
        AppNavigator.buildContentRedirect(
            ProductAllReviewFragment::class.java,
            bundle
        ).navigate(context)
    }
}
