/*
 * Holds a sale page id with its WelneRex list as a value-compared ProductItem.
 */
package product.preview

import com.torlanix.data.bffmodel.salepage.WelneRex
import com.torlanix.product.ProductItem

data class WelneRexModel(
    val salePageId: Int,
    val list: List<WelneRex>
): ProductItem
