/*
 * Opens the large picture pager at the clicked page. It gathers all of the adapter's image URLs
 * through ImageUrlCollector and passes them on with the position.
 */
package app.banner

import android.view.View
import com.torlanix.utils.AppNavigator
import product.firstscreen.adapter.ImageClickListener
import product.firstscreen.adapter.ImageUrlCollector

class PageClickListener(
    val adapter: ImagePagerAdapter, val position: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        if (adapter.itemClickListener != null) {
            val imageUrls = adapter.items
            // Stops without navigating when the listener has no fragment or the fragment has no
            // activity.
            val activity = (adapter.itemClickListener as ImageClickListener?)?.fragment?.activity ?: return
            val urlList = ArrayList<String>()
            imageUrls.forEach(ImageUrlCollector(urlList))

            AppNavigator.openLargePicturePager(activity, urlList, position, 1)
        }
    }
}
