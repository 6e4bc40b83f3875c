/*
 * Handles a tap on an IxroRix card. It takes the CmsAdapter from the owner holder's click handler
 * and records a side bar item click for the card's workId. It then opens the work's collection
 * page on the official shop through a legacy web route, so tracking always runs before navigation.
 */
package app.cms.viewholder

import android.view.View
import analytics.AnalyticsTracker
import app.cms.CmsAdapter.IxroRixClickHandler
import app.router.routes.LegacyDcWebRoutes
import com.torlanix.base.config.ConfigManager
import ixrorix.IxroRixCardData
import app.startup3.R

class IxroRixFooterClickListener(
    val owner: IxroRixViewHolder,
    val cardData: IxroRixCardData
) : View.OnClickListener {

    override fun onClick(v: View) {
        val outer = owner
        val data = cardData
        // Assumes the owner's listener is a IxroRixClickHandler; anything else throws
        // ClassCastException.
        val adapter = (outer.onCmsIxroRixItemClickListener as IxroRixClickHandler).cmsAdapter
        // The label is the staff board list title, an underscore and the workId; workId 42, for
        // example, gives the title followed by _42. The analytics category and page id are taken
        // from the adapter.
        AnalyticsTracker.instance.trackSideBarItemClick(adapter.context.getString(R.string.fa_cms_board_a), data.workId, adapter.context.getString(R.string.staff_board_list_title) + "_" + data.workId, adapter.analyticsCategory, adapter.pageId, null)
        LegacyDcWebRoutes.legacyDcWebRoute(
            // The work's collection page, as CmsAdapter.IxroRixClickHandler opens it.
            "https://${ConfigManager.getOfficialShopUrl()}/catalog/collectionDetail/${data.workId}"
        ).navigate(adapter.context, null)
    }
}
