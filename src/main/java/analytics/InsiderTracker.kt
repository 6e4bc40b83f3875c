/*
 * Forwards app tracking calls to the Insider SDK singleton, which is only fetched when first used.
 * Product events are built with createNewProduct and then given stock values, and they go to
 * page-visit, cart, purchase or recommendation calls. Many methods also store the latest product
 * name, price or category on the current Insider user as custom attributes. Wherever a category id
 * is null, DEFAULT_CATEGORY_ID is used instead. Locale comes from SupportedLocale, mapped from
 * ConfigManager.locale.
 */
package analytics

import app.tracking.event.CheckoutProgressEvent
import app.tracking.event.TrackingSalePage
import com.torlanix.base.config.ConfigManager
import com.useinsider.insider.Insider
import com.useinsider.insider.InsiderIdentifiers

class InsiderTracker {
    /**
     * Lazy, so Insider.Instance is not touched until a tracking method first runs.
     */
    private val insiderLazy = lazy {
        Insider.Instance
    }

    private val insider: Insider by insiderLazy

    fun updateLocale() {
        insider.currentUser.run {
            locale = SupportedLocale.resolveLocale()
        }
    }

    /**
     * The user id is wrapped in InsiderIdentifiers before login is called on the current user.
     */
    fun login(userId: String?) {
        insider.currentUser.run {
            val insiderIdentifier = InsiderIdentifiers()
            insiderIdentifier.addUserID(userId)
            login(insiderIdentifier)
        }
    }

    fun trackLogout() {
        insider.currentUser.run {
            logout()
        }
    }

    /**
     * Reports the product page visit first, then stores the product's name, price and category
     * name as the user's last visited product. The currency comes from AnalyticsTracker rather
     * than from a parameter.
     */
    fun trackProductView(
        productId: String?,
        productName: String?,
        categoryId: Int?,
        categoryName: String?,
        productUrl: String?,
        productPrice: Double,
        imgUrl: String?,
        isInStock: Boolean
    ) {
        insider.visitProductDetailPage(
            insider.createNewProduct(
                productId,
                productName,
                arrayOf((categoryId?.toString() ?: DEFAULT_CATEGORY_ID)),
                imgUrl,
                productPrice,
                AnalyticsTracker.getCurrency()
            ).apply {
                inStock = isInStock
                // An in-stock product gets a stock of 1, and an out-of-stock one gets 0.
                stock = 1.takeIf { isInStock } ?: 0
            }
        )

        insider.currentUser.run {
            setCustomAttributeWithString(LAST_VISITED_PRODUCT_NAME, productName)
            setCustomAttributeWithDouble(LAST_VISITED_PRODUCT_PRICE, productPrice)
            setCustomAttributeWithString(LAST_VISITED_PRODUCT_CATEGORY, categoryName)
        }
    }

    fun trackHomeVisit() {
        insider.visitHomePage()
    }

    fun trackListingView(categoryId: String?, categoryName: String?) {
        // A null categoryId is replaced by the default id.
        insider.visitListingPage(arrayOf(categoryId ?: DEFAULT_CATEGORY_ID))
        insider.currentUser.run {
            setCustomAttributeWithString(LAST_VISITED_CATEGORY_PAGE, categoryName)
        }
    }

    /**
     * Reports each item as a separate itemPurchased call with the same transactionId. It then
     * stores the items' category ids, in list order and with duplicates kept, as the last
     * purchased categories. A null list sends no items but still sets the attribute, as an empty
     * array.
     */
    fun trackPurchase(transactionId: String?, saleList: List<TrackingSalePage>?) {
        val categoryIdList = saleList?.map {
            val categoryId = (it.categoryId ?: DEFAULT_CATEGORY_ID)
            insider.itemPurchased(
                transactionId,
                insider.createNewProduct(
                    it.salePageId,
                    it.title,
                    arrayOf(it.categoryId ?: DEFAULT_CATEGORY_ID),
                    it.imageUrl,
                    it.price?.toDouble() ?: 0.0,
                    it.currency
                ).apply {
                    // Here an unknown hasStock counts as in stock. A stockQty of 0, a negative
                    // number or null becomes 1, while 5 stays 5. A null price becomes 0.0.
                    inStock = it.hasStock ?: true
                    stock = it.stockQty?.takeIf { it > 0 } ?: 1
                }
            )
            categoryId
        }.orEmpty()

        insider.currentUser.run {
            setCustomAttributeWithArray(LAST_PURCHASED_CATEGORY, categoryIdList.toTypedArray())
        }
    }

    fun trackSignUp() {
        insider.signUpConfirmation()
    }

    fun trackAddToCart(
        price: Double?,
        id: String?,
        productName: String?,
        defaultCategoryId: String?,
        productImageUrl: String?,
        currency: String?
    ) {
        // The cart-item name attribute is set before the add-to-cart event is sent.
        insider.currentUser.run {
            setCustomAttributeWithString(LAST_ITEM_ADDED_TO_CART_NAME, productName)
        }

        insider.run {
            itemAddedToCart(
                insider.createNewProduct(
                    id,
                    productName,
                    arrayOf(defaultCategoryId ?: DEFAULT_CATEGORY_ID),
                    productImageUrl,
                    price ?: .0,
                    currency
                ).apply {
                    // Stock values are hardcoded
                    stock = 1
                    inStock = true
                }
            )
        }
    }

    fun trackAddToWishlist(productName: String?) {
        insider.currentUser.run {
            setCustomAttributeWithString(LAST_ITEM_ADDED_TO_WISHLIST_NAME, productName)
        }
    }

    fun trackItemRemoved(productId: String?) {
        insider.itemRemovedFromCart(productId)
    }

    fun trackCartCleared() {
        insider.cartCleared()
    }

    /**
     * Recommendation clicks always use the default category id and report the product as in stock
     * with a stock of 1.
     */
    fun trackRecommendationClick(
        position: Int,
        productId: String?,
        productName: String?,
        imageUrl: String?,
        productPrice: Double?,
        currency: String?
    ) {
        insider.run {
            insider.clickSmartRecommendationProduct(
                position,
                insider.createNewProduct(
                    productId,
                    productName,
                    arrayOf(DEFAULT_CATEGORY_ID),
                    imageUrl,
                    productPrice ?: .0,
                    currency
                ).apply {
                    inStock = true
                    stock = 1
                }
            )
        }
    }

    fun trackCheckoutStep(
        stepId: Int,
        productList: List<CheckoutProgressEvent.Product>?
    ) {
        // Step 1 reports a cart page visit with the products, and only when a list is given. Step
        // 2 tags checkout_page_viewed. Every other step is ignored.
        when (stepId) {
            1 -> {
                productList?.let { checkoutProductList ->
                    val insiderCheckoutProductList = checkoutProductList.map {
                        insider.createNewProduct(
                            it.productId,
                            it.name,
                            arrayOf(it.categoryId ?: DEFAULT_CATEGORY_ID),
                            it.imageUrl,
                            it.price?.toDouble() ?: .0,
                            it.currency
                        ).apply {
                            // Unlike trackPurchase, an unknown hasStock counts as out of stock
                            // here, while stock still falls back to 1.
                            inStock = (it.hasStock ?: false)
                            stock = it.stockQty?.takeIf { it > 0 } ?: 1
                        }
                    }

                    insider.visitCartPage(insiderCheckoutProductList.toTypedArray())
                }
            }
            2 -> {
                trackEvent(CHECKOUT_VIEWED)
            }
            else -> {
                // Do nothing
            }
        }
    }

    fun trackEvent(eventName: String) {
        // The chained build() finishes the event that tagEvent starts.
        insider.tagEvent(eventName).build()
    }

    companion object {
        // Common Events
        internal const val CHECKOUT_VIEWED = "checkout_page_viewed"

        // CustomAttribute
        internal const val LAST_ITEM_ADDED_TO_CART_NAME = "last_item_added_to_cart_name"
        internal const val LAST_ITEM_ADDED_TO_WISHLIST_NAME = "last_item_added_to_wishlist_name"

        internal const val LAST_VISITED_PRODUCT_NAME = "last_visited_product_page_name"
        internal const val LAST_VISITED_PRODUCT_PRICE = "last_visited_product_page_price"
        internal const val LAST_VISITED_PRODUCT_CATEGORY = "last_visited_product_category"
        internal const val LAST_VISITED_CATEGORY_PAGE = "last_visited_category_page_name"

        internal const val LAST_PURCHASED_CATEGORY = "last_purchased_category"

        // Constants
        private const val DEFAULT_CATEGORY_ID = "000000"
    }

    /**
     * Matches the enum name against ConfigManager.locale, ignoring case. For example, "my"
     * resolves to "en_MY", and any unmatched value falls back to TW's "zh_tw".
     */
    internal enum class SupportedLocale(val locale: String) {
        TW("zh_tw"),
        HK("en_HK"),
        MY("en_MY");

        companion object {
            fun resolveLocale(): String {
                return values().firstOrNull {
                    it.name.equals(ConfigManager.locale, true)
                }?.locale ?: TW.locale
            }
        }
    }
}
