/*
 * Orders cards by where their sale page id, turned into a string, appears in the given list, so
 * results follow the order of the request. The index comparison itself is left to
 * ListingComparatorUtil.
 */
package app.prirato

import app.order.ListingComparatorUtil
import app.productcard3.ProductCardEntity

class SalePageIndexComparator(private val list: List<String>) : Comparator<ProductCardEntity> {
    override fun compare(o1: ProductCardEntity, o2: ProductCardEntity): Int {
        return ListingComparatorUtil.compareValues(
            list.indexOf(o1.salePageId.toString()),
            list.indexOf(o2.salePageId.toString()),
        )
    }
}
