/*
 * Binds a QuickEntryItem into a paged grid of entries. Every bind sets the row background and
 * padding. Unless the same module object is already bound, it then rebuilds the container
 * background, a QuickEntryDataManager and the pager. currentManager remembers the last manager so
 * that repeated binds of one module skip that work. The adapter gets the click handler once in
 * init and a new data manager for each module.
 */
package app.cms.viewholder

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import app.cms.CmsAdapter.QuickEntryClickHandler
import app.cms.data.QuickEntryItem
import app.image.lazyFindView
import app.resource.ids.ColorRes2
import app.salepage3.DimenUtils
import app.salepage3.ThemeColors
import app.wallet.ui.IdResources
import com.torlanix.base.views.custom.InfinityViewPager
import com.torlanix.base.views.overflowindicator.OverflowIndicator
import com.torlanix.data.model.cms.model.data.CmsSpaceInfo
import cms.quickentry.QuickEntryDataManager
import cms.quickentry.QuickEntryPagerAdapter

/**
 * CMS quick entry view holder
 */
class CmsQuickEntryViewHolder(itemView: View, onItemClickListener: QuickEntryClickHandler) :
    CmsViewHolder<Any>(itemView) {

    // view
    private val container: LinearLayout by lazyFindView(IdResources.quick_entry_container, itemView)
    private val viewPager: InfinityViewPager by lazyFindView(IdResources.cmsQuickEntryViewPager, itemView)
    private val indicator: OverflowIndicator by lazyFindView(IdResources.cmsQuickEntryViewPagerIndicator, itemView)

    // adapter
    val adapter: QuickEntryPagerAdapter = QuickEntryPagerAdapter()
    // data manager
    var currentManager: QuickEntryDataManager? = null

    init {
        adapter.onClick = onItemClickListener
        // The pager takes the height of its page content (the entry grid).
        viewPager.isWrapContentHeight = true
    }

    override fun bind(data: Any) {
        // data must be a QuickEntryItem or the cast throws ClassCastException.
        data as QuickEntryItem
        val baseInfo: CmsSpaceInfo = data.quickEntry.cmsSpaceInfo
        val quickEntry = data.quickEntry
        val titleInfo = quickEntry.title
        itemView.setBackgroundColor(Color.parseColor(baseInfo.backgroundColor))
        var pageMarginLeft = DimenUtils.dpToPx(10.0f, itemView.resources.displayMetrics) - 4
        var pageMarginRight = DimenUtils.dpToPx(10.0f, itemView.resources.displayMetrics) - 4
        var pageMarginTop = DimenUtils.dpToPx(5.0f, itemView.resources.displayMetrics) - 4
        var pageMarginBottom = DimenUtils.dpToPx(5.0f, itemView.resources.displayMetrics) - 4

        // Each non-null padding becomes a percent of screen height or width less 4; e.g.
        // paddingBottom 2 on a 2400 px tall screen gives 2*2400/100 - 4 = 44. paddingTop is
        // ignored while the title is turned on.
        if (baseInfo.spacingSetting.equals("custom", ignoreCase = true)) {
            val resourceHeight = itemView.resources.displayMetrics.heightPixels
            val resourceWidth = itemView.resources.displayMetrics.widthPixels
            // bottom
            baseInfo.paddingBottom?.let {
                pageMarginBottom = it.toInt() * resourceHeight / 100 - 4
            }
            // top
            baseInfo.paddingTop?.let {
                if (!titleInfo.isTurnOn) {
                    pageMarginTop = it.toInt() * resourceHeight / 100 - 4
                }
            }
            // left
            baseInfo.paddingLeft?.let {
                pageMarginLeft = it.toInt() * resourceWidth / 100 - 4
            }
            // right
            baseInfo.paddingRight?.let {
                pageMarginRight = it.toInt() * resourceWidth / 100 - 4
            }
        }
        // quick_entry_container should be gone
        if (titleInfo.isHide) {
            container.visibility = View.GONE
            // A hidden title also zeroes the row padding, discarding the margins computed above.
            itemView.setPadding(0, 0, 0, 0)
        } else {
            container.visibility = View.VISIBLE
            itemView.setPadding(pageMarginLeft, pageMarginTop, pageMarginRight, pageMarginBottom)
        }

        // Padding and visibility above run on every bind; only the work below is skipped when the
        // same module instance returns.
        if (quickEntry === currentManager?.module) {
            // module already bound
            return
        }
        // Only a valid hex color is parsed; otherwise the container uses the white color resource.
        if (ThemeColors.isHexColor(quickEntry.backgroundColor)) {
            container.background =
                ColorDrawable(Color.parseColor(quickEntry.backgroundColor))
        } else {
            container.background = ColorDrawable(
                ContextCompat.getColor(
                    itemView.context,
                    ColorRes2.cms_color_white
                )
            )
        }
        val dataManager = QuickEntryDataManager(quickEntry)
        adapter.dataManager = dataManager

        /**
         * 分頁頁碼關聯
         */
        val itemsPerPage = dataManager.itemsPerPage
        // Ceiling division: 10 items at 8 per page give 1 full page plus a remainder of 2, so 2
        // pages and a visible indicator. An itemsPerPage of zero throws ArithmeticException.
        var pageCount: Int = quickEntry.quickEntryItems.size / itemsPerPage
        if (quickEntry.quickEntryItems.size % itemsPerPage != 0) {
            pageCount += 1
        }
        if (pageCount > 1) {
            indicator.visibility = View.VISIBLE
        } else {
            indicator.visibility = View.GONE
        }
        // Recorded so that the next bind of this same module returns early.
        currentManager = dataManager
        viewPager.adapter = adapter
        // The cached height is reset to 0 whenever a new module is bound.
        viewPager.cachedHeight = 0
        indicator.attachToViewPager(viewPager, true)
    }
}
