package com.torlanix.product

import productcard2.ProductCardStore
import app.productcard3.ProductCardEntity
import com.torlanix.product.data.AddOnsProduct
import app.promotion.StringRes2
import app.tracking.action.AddToCartFlaggedAction
import app.tracking.action.ProductPageRelatedProductAction
import app.tracking.action.ProductPageSmartTagProductAction
import app.tracking.action.RecommendProductAction
import app.tracking.action.ShopModule

/**
 * Holds the product cards shown on the product page and maps each sale page id
 * to its card entity and tracking module.
 */
class RenvoTorStore(context: ProductPageActivity) : ProductCardStore {

    private val favoriteSource = ProductPageSmartTagProductAction()
    private val secondarySource = ProductPageRelatedProductAction()
    private val defaultSource = RecommendProductAction()

    val favoriteItems = mutableListOf<ProductCardEntity>()
    val secondaryItems = mutableListOf<ProductCardEntity>()
    val pendingItems = mutableListOf<ProductCardEntity>()
    val relatedItems = mutableListOf<ProductCardEntity>()

    private val gaCategory =
        context.getString(StringRes2.ga_data_category_favorite_productpage_relate_product)

    private val itemsById = mutableMapOf<Int, ProductCardEntity>()

    private val items = mutableListOf<ProductCardEntity>()

    private val productList = ArrayList<String>()

    var isLoading: Boolean = false

    /**
     * Returns the isLoading flag.
     */
    override val isLoaded: Boolean
        get() = isLoading

    /**
     * Lookup order decides the tracking module when an id is in several lists: favorite, then
     * secondary, then related; any other id, including pending ones, falls back to the recommend
     * module.
     */
    override fun getStateFlow(id: Int): ShopModule {
        return when {
            favoriteItems.any { it.salePageId == id } -> favoriteSource
            secondaryItems.any { it.salePageId == id } -> secondarySource
            // A new action object is created on every lookup for related items.
            relatedItems.any { it.salePageId == id } -> AddToCartFlaggedAction()
            else -> defaultSource
        }
    }

    override fun get(index: Int): ProductCardEntity? {
        return itemsById[index]
    }

    /**
     * Does nothing; the map is filled only by rebuildItemsById.
     */
    override fun set(index: Int, value: ProductCardEntity) {
    }

    override fun getEntity(id: Int): ProductCardEntity? {
        return itemsById[id]
    }

    /**
     * Does nothing; the map is filled only by rebuildItemsById.
     */
    override fun putEntity(id: Int, item: ProductCardEntity) {
    }

    fun getItems(): MutableList<ProductCardEntity> {
        return items
    }

    override val name: String?
        get() = gaCategory

    /**
     * The member collection ids the cards are priced for; the product page keeps none here, so
     * the list stays empty.
     */
    override fun getProductList(): ArrayList<String> {
        return productList
    }

    fun getSecondaryItemPairs(): List<Pair<Int, ProductCardEntity>> {
        return secondaryItems.map { it.salePageId to it }
    }

    override fun getKeys(): Set<Int> {
        return itemsById.keys
    }

    fun getFavoriteItemPairs(): List<Pair<Int, ProductCardEntity>> {
        return favoriteItems.map { it.salePageId to it }
    }

    /**
     * Keeps the page's add-on products as cards in the related list, so the add-on rows find
     * their entities by sale page id.
     */
    fun addAddOnsProducts(products: List<AddOnsProduct>) {
        relatedItems.clear()
        relatedItems.addAll(products.map { ProductCardEntity.Factory.fromAddOnsProduct(it) })
        rebuildItemsById()
    }

    /**
     * Later lists overwrite earlier ones for a duplicate id, so related wins over pending, pending
     * over secondary, and secondary over favorite. For example, if id 5 is in both favoriteItems
     * and relatedItems, the related entity is stored.
     */
    fun rebuildItemsById() {
        itemsById.clear()
        itemsById += getFavoriteItemPairs()
        itemsById += getSecondaryItemPairs()
        itemsById += pendingItems.map { it.salePageId to it }
        itemsById += relatedItems.map { it.salePageId to it }
    }
}
