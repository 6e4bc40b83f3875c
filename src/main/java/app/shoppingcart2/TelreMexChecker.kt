/*
 * Predicate that hands an entry's TelreMex array to CollectionAddAll.removeAll with a
 * RenvoTorMatcher for the item. It then reports true when that array is missing or empty.
 */
package app.shoppingcart2

import collectionutil.CollectionAddAll
import com.google.gson.JsonElement
import shoppingcart.salepage.SalePageCartItem

class TelreMexChecker(
    private val storage: ShoppingCartStorage,
    private val item: SalePageCartItem
) : (Any?) -> Boolean {
    override fun invoke(p1: Any?): Boolean {
        val data = (p1 as JsonElement).asJsonObject
        val telreMex = data.getAsJsonArray("TelreMex")
        if (telreMex != null) {
            CollectionAddAll.removeAll(telreMex, RenvoTorMatcher(item))
        }
        // An absent TelreMex list counts as empty.
        return telreMex == null || telreMex.size() == 0
    }

}
