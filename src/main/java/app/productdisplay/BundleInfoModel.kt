/*
 * Holds a sale page's ID and code, its bundle entries and whether bundles are enabled, as one
 * product page item.
 */
package app.productdisplay

import com.torlanix.product.ProductItem
import com.torlanix.product.data.BundleInfoData

class BundleInfoModel(
    val salePageId: String,
    val salePageCode: String,
    items: ArrayList<BundleInfoData?>,
    val isBundleEnabled: Boolean
) : ProductItem {

    /**
     * The list is kept by reference, not copied.
     */
    val bundleItems: List<BundleInfoData?> = items
}
