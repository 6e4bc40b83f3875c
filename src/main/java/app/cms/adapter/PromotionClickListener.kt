/*
 * Handles a tap on a promotion card. It logs the click through AnalyticsTracker, then opens either
 * the promotion engine page or the regular promotion page, depending on the tapped activity's
 * isPromotionEngine flag.
 */
package app.cms.adapter

import analytics.AnalyticsTracker
import android.view.View
import app.cms.CmsAdapter
import app.navigation3.PageRoutes
import app.promotion.StringRes2
import java.util.Objects

class PromotionClickListener(
    private val adapter: CmsPromotionPagerAdapter,
    private val mPosition: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        val clickHandler = adapter.onCmsPromotionClickListener as CmsAdapter.PromotionClickHandler
        // Throws if setCmsPromotionList has not stored an item on the adapter.
        val promotionActivity = adapter.promotionState!!.activity
        // mPosition is the wrapped index computed in instantiateItem, not the raw pager position.
        val activity = promotionActivity.cmsPromotionList.get(mPosition)
        AnalyticsTracker.getInstance().trackSideBarItemClick(clickHandler.cmsAdapter.context!!.getString(
                StringRes2.fa_cms_activity002), Objects.toString(activity.id,
                ""), activity.name, clickHandler.cmsAdapter.analyticsCategory,
                clickHandler.cmsAdapter.pageId,
                null)
        if (activity.isPromotionEngine) {
            PageRoutes.navigatePromotionPage(
                clickHandler.cmsAdapter.context,
                activity.id,
                false
            )
        } else {
            PageRoutes.navigatePromotion(
                clickHandler.cmsAdapter.context,
                activity.id,
                false
            )
        }
    }
}
