/*
 * A FrameLayout that inflates the product SKU layout into itself and holds state shared by the SKU
 * handlers: the view model, lifecycle owner, quantity listener and the toast currently showing.
 */
package app.sku.view

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.Toast

import androidx.lifecycle.LifecycleOwner

import app.startup3.LayoutIds
import product.sku.ProductSkuViewModel

class SkuLayout(
    context: Context,
) : FrameLayout(context, null, 0) {

    /**
     * Must be assigned before any handler reads it, or Kotlin throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var viewModel: ProductSkuViewModel
    var lifecycleOwner: LifecycleOwner? = null
    var listener: QtyChangeListener? = null
    var currentToast: Toast? = null
    init {
        LayoutInflater.from(context)
            .inflate(LayoutIds.layout_product_sku, this, true)
    }
}
