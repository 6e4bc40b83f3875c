package loyaltypoint2

import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter

/**
 * Pager of the loyalty point screen; the pages (transaction list, valid-point list) are views
 * added to [pages] in tab order.
 */
class LoyaltyPointPagerAdapter : PagerAdapter() {

    val pages: MutableList<View> = ArrayList()

    override fun getCount(): Int = pages.size

    override fun isViewFromObject(view: View, obj: Any): Boolean = view === obj

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val page = pages[position]
        container.addView(page)
        return page
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
    }
}
