package app.cms

import android.content.DialogInterface
import app.productcard3.ProductCardEntity

/**
 * Confirm button of the restricted-product dialog: opens [product] through [adapter] once the
 * member confirms.
 */
class AddToCartAction(
    private val adapter: CmsAdapter,
    private val product: ProductCardEntity,
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        adapter.openProduct(product)
    }
}
