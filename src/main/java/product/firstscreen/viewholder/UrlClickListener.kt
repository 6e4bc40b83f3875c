/*
 * Opens a fixed URL through the activity of the review listener's fragment, passing that
 * fragment's shopping cart flag. A click is ignored when there is no item callback or no attached
 * activity.
 */
package product.firstscreen.viewholder

import android.view.View
import com.torlanix.utils.AppNavigator
import product.firstscreen.adapter.ReviewListener

class UrlClickListener(private val owner: ProductPagerViewHolder, private val url: String) :
    View.OnClickListener {
    override fun onClick(view: View) {
        val listener = owner.itemCallback ?: return
        with((listener as ReviewListener).fragment) {
            val activity = activity ?: return@with
            AppNavigator.openWebUrl(activity, url, isShoppingCart)
        }
    }
}
