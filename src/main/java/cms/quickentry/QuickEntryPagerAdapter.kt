/*
 * Supplies quick-entry pages to a ViewPager. The page count is the number of items divided by
 * items per page, rounded up. With more than one page it reports a large count and maps each
 * position back to a page, so paging seems to wrap. Each page is a new grid.
 */
package cms.quickentry

import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import app.cms.CmsAdapter
import app.text.ItemCounter

class QuickEntryPagerAdapter : PagerAdapter(), ItemCounter {
    var dataManager: QuickEntryDataManager? = null
    lateinit var onClick: CmsAdapter.QuickEntryClickListener

    override fun getSectionCount(): Int {
        return dataManager?.let {
            // For example, 10 items at 8 per page give quotient 1 and remainder 2, so there are 2
            // pages.
            val quotient = it.module.quickEntryItems.size / it.itemsPerPage
            return if (it.module.quickEntryItems.size % it.itemsPerPage == 0) quotient else quotient + 1
        } ?: 0
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
    }

    // With more than one page, a large count lets the pages repeat (see position % sections below)
    override fun getCount(): Int {
        return if (getSectionCount() <= 1) getSectionCount()
        else 50 * 600
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view === `object`
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val gridView = QuickEntryGridView(container.context)
        gridView.setOnClickListener(onClick)
        // For example, position 5 with 2 pages shows page 1.
        val actualIndex = position % getSectionCount()

        dataManager?.let {
            gridView.removeAllViews()

            gridView.columnCount = it.module.column
            gridView.rowCount = it.module.row

            // Posting delays filling until the grid is laid out, since the filler reads the grid's
            // width.
            gridView.post(QuickEntryPageFiller(gridView, it, actualIndex))
        }

        container.addView(gridView)
        return gridView
    }
}
