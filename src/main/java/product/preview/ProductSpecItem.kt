package product.preview

import com.torlanix.data.bffmodel.salepage.NotKeyProperty
import com.torlanix.product.ProductItem

/**
 * The specification table of a sale page: one row per property, its title beside its content.
 */
class ProductSpecItem(
    @JvmField val properties: List<NotKeyProperty>,
) : ProductItem
