/*
 * Handles taps on a category banner by reporting the click to analytics with localized labels, the
 * banner title, image index and link, then posting a SalePageHeadClickEvent on the default
 * EventBus.
 */
package app.category.salepage

import android.view.View
import analytics.AnalyticsTracker
import app.promotion.StringRes2
import com.torlanix.event.SalePageHeadClickEvent
import de.greenrobot.event.EventBus

class BannerClickListener(
    val holder: CategoryViewHolder.BannerViewHolder,
    val itemView: View
) : View.OnClickListener {

    override fun onClick(v: View?) {
        // The holder is read at tap time, so an unbound banner with no data ignores the tap
        // without tracking or posting.
        val item = holder.bannerData ?: return
        val data = item.data
        // Analytics
        val bannerName = itemView.context.getString(StringRes2.fa_category_banner)
        AnalyticsTracker.getInstance().trackSideBarItemClick(bannerName, null,
            data.title,
            itemView.context.getString(StringRes2.fa_sale_page_category), item.imageIndex.toString(), data.link)

        EventBus.getDefault().post(SalePageHeadClickEvent(data))
    }
}
