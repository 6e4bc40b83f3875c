/*
 * Reports whether an item, cast to SubCategoryItem, has the given categoryId; any other type
 * throws.
 */
package app.order

import app.category2.SubCategoryItem

internal class ItemIdMatcher(private val itemId: Int) : (Any?) -> Boolean {
    override fun invoke(item: Any?): Boolean {
        return (item as SubCategoryItem).categoryId == itemId
    }

}
