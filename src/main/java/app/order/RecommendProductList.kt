/*
 * Holds recommended product cards as a ProductCardStore, keyed by salePageId. rebuildMap merges
 * entityList and pendingEntities into entityMap, and pending entries win when ids are equal. get,
 * set and getKeys all read that map. addData removes duplicate pending entries, keeping the latest
 * entry for each id.
 */
package app.order

import app.productcard3.ProductCardEntity
import app.tracking.action.SalePageCategoryAction
import app.tracking.action.ShopModule
import productcard2.ProductCardStore

class RecommendProductList : ProductCardStore {
    override var name: String? = null
    var hasMore: Boolean = false
    val entityMap: MutableMap<Int, ProductCardEntity> = mutableMapOf()
    val entityList: MutableList<ProductCardEntity> = mutableListOf()
    val pendingEntities: MutableList<ProductCardEntity> = mutableListOf()
    val trackingAction = SalePageCategoryAction()
    val keyList: MutableList<Int> = mutableListOf()
    private val productList = ArrayList<String>()

    /**
     * Looks up by map key, which rebuildMap fills with salePageIds; returns null when the key is
     * absent.
     */
    override fun get(index: Int): ProductCardEntity? = entityMap[index]

    override fun set(index: Int, value: ProductCardEntity) {
        entityMap[index] = value
    }

    /**
     * isLoaded returns hasMore as it currently stands.
     */
    override val isLoaded: Boolean
        get() = hasMore

    /**
     * Every index gets the same tracking action.
     */
    override fun getStateFlow(index: Int): ShopModule {
        return trackingAction
    }

    /**
     * The member collection ids the cards are priced for; this list keeps none, so it stays empty.
     */
    override fun getProductList(): ArrayList<String> {
        return productList
    }

    override fun getKeys(): Set<Int> {
        return entityMap.keys
    }

    fun addData(data: List<ProductCardEntity>) {
        pendingEntities.addAll(data)
        // Reversing the list, keeping the first entry per id, and reversing again keeps the last
        // copy of each id in order: ids [1a, 2, 1b] become [2, 1b].
        val latest = pendingEntities.reversed().distinctBy { it.salePageId }.reversed()
        pendingEntities.clear()
        pendingEntities.addAll(latest)
        rebuildMap()
    }

    fun toPairList(): List<Pair<Int, ProductCardEntity>> {
        return entityList.map { it.salePageId to it }
    }

    fun rebuildMap() {
        entityMap.clear()
        entityMap.putAll(toPairList())
        entityMap.putAll(pendingEntities.map { it.salePageId to it })
    }
}
