/*
 * Defines indexed get/set access to product card entities, together with a name, key set, product
 * list, per-index shop module and loaded flag.
 */
package productcard2

import app.productcard3.ProductCardEntity
import app.tracking.action.ShopModule

interface ProductCardStore {
    operator fun get(index: Int): ProductCardEntity?
    operator fun set(index: Int, value: ProductCardEntity)
    /**
     * These helpers call the get and set operators, so implementers supply only those two.
     */
    fun getEntity(index: Int): ProductCardEntity? = get(index)
    fun putEntity(index: Int, value: ProductCardEntity) = set(index, value)
    val name: String?
    fun getKeys(): Set<Int>
    fun getProductList(): ArrayList<String>
    fun getStateFlow(index: Int): ShopModule
    val isLoaded: Boolean
}
