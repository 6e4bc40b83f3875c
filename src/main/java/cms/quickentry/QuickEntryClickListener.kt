/*
 * Handles a tap on one quick-entry cell: it gets the CmsAdapter through the grid's listener,
 * decodes the item's link, logs the click with that decoded URL, then opens the URL.
 */
package cms.quickentry

import android.view.View
import analytics.AnalyticsTracker
import app.cms.CmsAdapter
import app.promotion.StringRes2
import com.torlanix.data.model.cms.model.data.CmsQuickEntryItem

class QuickEntryClickListener(private val grid: QuickEntryGridView, private val item: CmsQuickEntryItem) : View.OnClickListener {
    override fun onClick(view: View?) {
        grid.listener.let {
            // The grid's listener must be set and must be a QuickEntryClickHandler, or this cast
            // fails.
            val handler = it as CmsAdapter.QuickEntryClickHandler
            val adapter = handler.cmsAdapter
            val url = CmsAdapter.decodeUrl(adapter, item.linkUrl)

            AnalyticsTracker.getInstance().trackSideBarItemClick(
                    adapter.context.getString(StringRes2.fa_cms_quick_entry_a),
                    item.itemKey,
                    item.title,
                    adapter.analyticsCategory,
                    adapter.pageId,
                    url)

            CmsAdapter.navigateUrl(adapter, url)
        }
    }
}
