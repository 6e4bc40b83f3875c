package jaldabex

import android.view.View
import androidx.fragment.app.FragmentActivity
import com.torlanix.product.ProductPageActivity
import com.torlanix.product.secondscreen.JaldaBexFragment

/**
 * The zoom button opens the sale page description full screen, with the page's YouTube video (if
 * any) at its top. Taps while the product page is still loading are ignored.
 */
class ZoomButtonClickListener(
    private val fragment: JaldaBexFragment,
    private val hostActivity: FragmentActivity?
) : View.OnClickListener {
    override fun onClick(view: View) {
        if (hostActivity is ProductPageActivity && hostActivity.isLoading.value == true) {
            return
        }
        val html = fragment.htmlContent ?: return
        JaldaBexFragment.setHtmlWithYoutube(fragment, html, fragment.youtubeUrl ?: "")
    }
}
