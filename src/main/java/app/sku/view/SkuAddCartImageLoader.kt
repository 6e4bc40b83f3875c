/*
 * Loads the add-to-cart image by putting the https scheme before the observed path and .png after
 * it, then passing that URL to the image loader for the view's context.
 */
package app.sku.view

import android.widget.ImageView
import app.image.ImageLoader
import app.wallet.ui.IdResources

class SkuAddCartImageLoader(val view: SkuLayout) : Function1<Any?, Unit> {
    override fun invoke(value: Any?) {
        val image = value as String?
        val imageUrl = "https:${image ?: ""}.png"
        val imageContentView =
            view.findViewById<ImageView>(IdResources.layout_product_sku_addcart_image)
        ImageLoader.getInstance(view.context).loadImage(imageContentView, imageUrl)
    }
}
