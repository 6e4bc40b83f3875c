/*
 * Logs an analytics sidebar click when a review title is tapped. It sends the title name, the sale
 * page id as a string and the sale page's comment list URL, and does not navigate anywhere.
 */
package product.firstscreen.viewholder

import analytics.AnalyticsTracker
import app.promotion.StringRes2
import api2.GsonHolder

class ReviewTitleClickLambda(
    private val owner: ProductPagerViewHolder,
    private val salePageId: Int,
) : (String) -> Unit {
    override fun invoke(titleName: String) {
        AnalyticsTracker.getInstance().trackSideBarItemClick(
            owner.context.getString(StringRes2.fa_salepage_review_title),
            null,
            titleName,
            owner.context.getString(StringRes2.fa_sale_page),
            salePageId.toString(),
            GsonHolder.getSalePageCommentListUrl(salePageId.toString())
        )
    }
}
