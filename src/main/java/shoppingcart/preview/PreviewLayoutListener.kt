/*
 * Fills the preview's product grid once the view has been laid out, because the width of each item
 * depends on the container's measured width. It builds at most five item views through the
 * fragment and starts an image load for each one with its own PreviewImageCallback. On the fifth
 * item it shows an overlay counting the products that don't fit.
 */
package shoppingcart.preview

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.GridLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import app.util.DimensionUtils
import app.image.ImageLoader
import stripe.IdResources
import com.torlanix.module.shoppingcart.ui.preview.ShoppingCartPreviewFragment

class PreviewLayoutListener(
    private val view: View,
    private val context: Context?,
    private val previewWrapper: ShoppingCartPreviewWrapper,
    private val fragment: ShoppingCartPreviewFragment,
    private val productCount: Int,
) : View.OnLayoutChangeListener {
    override fun onLayoutChange(
        v: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int
    ) {
        // The listener removes itself first, so the grid is filled only once; later layout passes
        // would otherwise add a duplicate set of items.
        v.removeOnLayoutChangeListener(this)
        val productContainer: GridLayout =
            view.findViewById(IdResources.shopping_cart_preview_type_product_container)
        // measuredWidth is only meaningful after layout, which is why this work runs in a
        // layout-change callback.
        val productContainerSize = productContainer.measuredWidth
        val rightMargin = DimensionUtils.dpToPx(context!!, 8f)
        // five items share the row width left after four margins
        val itemWidth =
            (productContainerSize - rightMargin * 4) / 5
        previewWrapper.productList.forEachIndexed { index, item ->
            if (index in 0 until 5) {
                val productContainerItemView =
                    fragment.createItemView(
                        context!!,
                        view as ViewGroup,
                        index,
                        itemWidth,
                        rightMargin
                    )

                val imageView: ImageView =
                    productContainerItemView.findViewById(IdResources.shopping_cart_preview_product_image)
                // picUrl is used without a scheme, so an empty picUrl produces just "https:".
                val url = "https:" + item.picUrl
                val group: Group =
                    productContainerItemView.findViewById(IdResources.shopping_cart_preview_product_mask_group)
                val count: TextView =
                    productContainerItemView.findViewById(IdResources.shopping_cart_preview_product_mask_count)
                val cb = PreviewImageCallback(imageView, fragment)
                // Picasso keeps a Target only through a weak reference, so storing the callback in
                // the tag keeps it alive until the load finishes.
                imageView.tag = cb
                val imageLoader = ImageLoader.getInstance(fragment.requireContext())
                imageLoader.loadResourceTarget(url, cb)
                // the last visible item shows how many products are hidden
                if (index == 4) {
                    // With exactly five products nothing is hidden. Otherwise the overlay counts
                    // the products beyond the first four; for example, 8 products show "+4".
                    if (productCount == 5) {
                        group.visibility = View.GONE
                    } else {
                        group.visibility = View.VISIBLE
                        count.text =
                            "+${productCount - 4}"
                    }
                } else {
                    group.visibility = View.GONE
                }
                productContainer.addView(productContainerItemView)
            }
        }
    }

}
