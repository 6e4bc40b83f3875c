package jaldabex

import adapter.ItemListener
import com.torlanix.product.secondscreen.JaldaBexFragment
import product.preview.ProductWebItem

/**
 * A tap on the description row opens the description full screen, with the page's YouTube video
 * (if any) at its top, as the zoom button does.
 */
class WebViewHolderListener(private val fragment: JaldaBexFragment) : ItemListener<ProductWebItem> {
    override fun onItemEvent(uniqueId: Int, data: ProductWebItem) {
        JaldaBexFragment.setHtmlWithYoutube(fragment, data.html, fragment.youtubeUrl ?: "")
    }
}
