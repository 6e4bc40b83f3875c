/*
 * Maps a product type to its localized tag text, or null when that type has no tag.
 */
package share.product

import android.content.Context
import app.promotion.StringRes2

fun ProductType.getProductTagText(context: Context): String? {
    return when (this) {
        ProductType.EVoucher -> {
            context.getString(StringRes2.product_tag_e_voucher)
        }
        ProductType.NFT -> {
            context.getString(StringRes2.product_tag_nft)
        }
        else -> {
            // Reached by CustomDigitalProduct.
            null
        }
    }
}
