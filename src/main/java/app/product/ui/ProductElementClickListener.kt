/*
 * Forwards any click on its view to the presenter, which expands the captured review preview
 * model.
 */
package app.product.ui

import android.view.View
import product.preview.ProductReviewPreviewModel

class ProductElementClickListener(
    private val presenter: ProductReviewViewHolder,
    private val element: ProductReviewPreviewModel
) :
    View.OnClickListener {
    override fun onClick(view: View) {
        presenter.expandContent(element)
    }
}
