package productcard2

import app.productcard3.ProductCardEntity
import app.tracking.action.AddCartActionInterface

interface ProductCardStore {
    /**
     * Returns null when no entity was stored at that index.
     */
    operator fun get(index: Int): ProductCardEntity?
    operator fun set(index: Int, value: ProductCardEntity)
    val name: String?
    fun getKeys(): Set<Int>
    fun getProductList(): ArrayList<String>
    /**
     * The index may be ignored; implementations can return one shared action.
     */
    fun getStateFlow(index: Int): AddCartActionInterface
    val isLoaded: Boolean
}
