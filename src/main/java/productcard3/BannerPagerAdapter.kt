/*
 * Feeds overlap images to a ViewPager as a looping banner: with two or more images it reports
 * 30000 pages and maps each page to an image, building an OverlapImageView per page and removing
 * it when the pager destroys it. Callers fill items and set the click listener before pages are
 * built.
 */
package productcard3

import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import app.text.ItemCounter
import ui.overlap.OverlapImage
import ui.overlap.OverlapImageView

class BannerPagerAdapter : PagerAdapter(), ItemCounter {

    val items = ArrayList<OverlapImage>()

    var onItemClickListener: View.OnClickListener? = null

    override fun getSectionCount(): Int {
        return items.size
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as? View)
    }

    override fun getCount(): Int {
        return if (getSectionCount() <= 1) {
            getSectionCount()
        } else 30000
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // With three images, page 4 shows image 1; an empty list reports zero pages, so the pager
        // never asks for one here.
        val imageUnit = items[position % items.size]
        return OverlapImageView(container.context).apply {
            setup(imageUnit)
            setOnClickListener(onItemClickListener)
        }.also { container.addView(it) }
    }

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        return view == obj
    }
}
