/*
 * Supplies ViewPager pages from items, one OverlapImageView per entry, and gives each page a
 * PageClickListener that holds this adapter and the page's position. The pager calls
 * instantiateItem to build and attach a page and destroyItem to detach it, and each page's view
 * doubles as its key.
 */
package app.banner

import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import ui.overlap.OverlapImage
import ui.overlap.OverlapImageView

class ImagePagerAdapter : PagerAdapter() {

    var itemClickListener: ImagePagerAdapter.ItemClickListener? = null
    /**
     * Pages read this list by index, so any change to it needs notifyDataSetChanged before the
     * pager sees it.
     */
    val items: ArrayList<OverlapImage> = ArrayList()

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as? View)
    }

    override fun getCount(): Int {
        return items.size
    }

    override fun getItemPosition(`object`: Any): Int {
        // POSITION_NONE makes the pager rebuild every page on notifyDataSetChanged, so edits to
        // items always appear.
        return PagerAdapter.POSITION_NONE
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val imageUrl = items[position]

        val imageView = OverlapImageView(container.context)

        imageView.setup(imageUrl)
        imageView.setOnClickListener(PageClickListener(this, position))

        container.addView(imageView)

        return imageView
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        // instantiateItem returns the view itself, so the key matches only its own view.
        return view == `object`
    }

    interface ItemClickListener
}
