/*
 * Keeps product card entities in a mutable map keyed by integer, along with a separate list of
 * product strings and one shared shop module, to serve the ProductCardStore interface in memory.
 */
package productcard2

import app.productcard3.ProductCardEntity
import app.tracking.action.ShopModule
import app.tracking.action.SalePageCategoryAction

class InMemoryProductCardStore : ProductCardStore {
    /**
     * set stores under the given index, but replaceItems keys by salePageId, so after a replace,
     * get finds entities only by salePageId.
     */
    internal val entities = mutableMapOf<Int, ProductCardEntity>()
    var stateFlow: ShopModule = SalePageCategoryAction()
    private val productList = ArrayList<String>()
    override var name: String? = null
    override var isLoaded: Boolean = false

    override fun get(index: Int) = entities[index]

    override fun set(index: Int, value: ProductCardEntity) {
        entities[index] = value
    }

    /**
     * Replaces every stored entity with the given ones, each keyed by its salePageId.
     */
    fun replaceItems(items: List<ProductCardEntity>) {
        entities.clear()
        items.forEach { entities[it.salePageId] = it }
    }

    override fun getKeys(): Set<Int> {
        // Returns the map's live key view, so later changes to entities show through it.
        return entities.keys
    }

    override fun getProductList(): ArrayList<String> {
        // Hands out the backing list itself, so edits by callers change the store.
        return productList
    }

    // Replaces the current product list with the given data.
    fun setProductList(data: List<String>) {
        productList.clear()
        productList.addAll(data)
    }

    override fun getStateFlow(index: Int): ShopModule {
        // The index is ignored, and every index gets the same stateFlow.
        return stateFlow
    }
}
