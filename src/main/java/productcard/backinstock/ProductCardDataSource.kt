/*
 * Data source holding an in-memory product card store and an untyped item map.
 */
package productcard.backinstock

import productcard2.InMemoryProductCardStore

class ProductCardDataSource {
    private val requestClient = InMemoryProductCardStore()
    private val itemMap = mutableMapOf<Any, Any>()
}
