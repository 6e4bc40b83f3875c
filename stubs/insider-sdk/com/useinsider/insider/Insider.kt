// Stand-in for com.useinsider.insider.Insider (Insider SDK, not served). Only the members the app calls.
// Page visits, cart and purchase events and user data are kept in memory; nothing is sent. A smart
// recommendation request is answered at once with no data (null).
package com.useinsider.insider

import android.app.Activity
import android.app.Application
import android.content.Context
import com.google.firebase.messaging.RemoteMessage

enum class Insider {
    Instance;

    @Volatile
    var partnerName: String? = null
        private set
    @Volatile
    var gdprConsent: Boolean = false
        private set

    val currentUser: InsiderUser = InsiderUser()

    /** Events in order, as (name, value). */
    val trackedEvents: MutableList<Pair<String, Any?>> = mutableListOf()

    private fun record(name: String, value: Any?) {
        synchronized(trackedEvents) { trackedEvents.add(name to value) }
    }

    fun init(application: Application, partnerName: String) {
        this.partnerName = partnerName
    }

    fun setGDPRConsent(consent: Boolean) {
        gdprConsent = consent
    }

    /** No in-app message is ever shown here, so there is none to remove. */
    fun removeInapp(activity: Activity) {
    }

    fun handleFCMNotification(context: Context, remoteMessage: RemoteMessage) {
        record("fcm_notification", remoteMessage.data)
    }

    fun createNewProduct(
        productID: String?,
        name: String?,
        taxonomy: Array<String>,
        imageURL: String?,
        price: Double,
        currency: String?,
    ): InsiderProduct = InsiderProduct(productID, name, taxonomy, imageURL, price, currency)

    fun visitHomePage() = record("visit_home_page", null)

    fun visitListingPage(taxonomy: Array<String>) = record("visit_listing_page", taxonomy.toList())

    fun visitProductDetailPage(product: InsiderProduct) = record("visit_product_detail_page", product)

    fun visitCartPage(products: Array<InsiderProduct>) = record("visit_cart_page", products.toList())

    fun itemAddedToCart(product: InsiderProduct) = record("item_added_to_cart", product)

    fun itemRemovedFromCart(productID: String?) = record("item_removed_from_cart", productID)

    fun cartCleared() = record("cart_cleared", null)

    fun itemPurchased(uniqueSaleID: String?, product: InsiderProduct) = record("item_purchased", uniqueSaleID to product)

    fun signUpConfirmation() = record("sign_up_confirmation", null)

    fun clickSmartRecommendationProduct(recommendationID: Int, product: InsiderProduct) =
        record("click_smart_recommendation_product", recommendationID to product)

    fun tagEvent(eventName: String): InsiderEvent = InsiderEvent(eventName) { record(it.name, it.parameters.toMap()) }

    fun getSmartRecommendation(
        recommendationID: Int,
        locale: String?,
        currency: String?,
        smartRecommendation: RecommendationEngine.SmartRecommendation,
    ) {
        smartRecommendation.requestFinished(null, recommendationID)
    }

    fun getSmartRecommendationWithProduct(
        product: InsiderProduct,
        recommendationID: Int,
        locale: String?,
        smartRecommendation: RecommendationEngine.SmartRecommendation,
    ) {
        smartRecommendation.requestFinished(null, recommendationID)
    }
}
