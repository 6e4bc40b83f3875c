package product.preview

import com.torlanix.product.ProductItem

/**
 * The YouTube video row of the product page; [url] is the video link, from which the row's
 * thumbnail is taken.
 */
class ProductYoutubeItem(
    @JvmField val url: String,
) : ProductItem
