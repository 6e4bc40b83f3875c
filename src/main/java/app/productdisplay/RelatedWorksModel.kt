/*
 * A product page item holding a titled list of related work cards and the listener that handles
 * clicks on them.
 */
package app.productdisplay

import com.torlanix.product.ProductItem
import image.ImageResultListener
import ixrorix.IxroRixCardData

class RelatedWorksModel(
    val title: String,
    val relatedWorks: List<IxroRixCardData>,
    val itemClickListener: ImageResultListener,
) : ProductItem
