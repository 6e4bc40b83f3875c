/*
 * Sends shopping and profile events to the QG SDK, with most methods gated on
 * QuantumGraphSdkManager.isEnabled. Most event methods build a JSONObject of product, cart,
 * category, order or search fields, leaving out empty strings, and pass it with an event name to
 * logEvent on one lazily created QG instance. Product links come from the shared buildSalePageUrl
 * and buildSalePageAppUri helpers. Profile setters pass through shouldSendUserParam, which also
 * applies the settings blacklist. A JSONException while filling a payload drops that event without
 * logging it.
 */
package analytics

import android.annotation.SuppressLint
import app.startup3.AppContextHolder
import app.sdkinit.QuantumGraphSdkManager
import app.tracking.event.TrackingSalePage
import com.torlanix.base.config.AppConfig
import com.torlanix.base.config.ConfigManager
import com.torlanix.data.model.recommendprodcut.RecommendProductTrackingInfo
import com.torlanix.data.model.shoppingcart.v4.ShoppingCartV4
import com.quantumgraph.sdk.QG
import org.json.JSONException
import org.json.JSONObject
import sdk.options.MemberIdType
import java.text.SimpleDateFormat
import java.util.Date

class QuantumGraphTracker {

    /**
     * Resolved once, on the first read of quantumGraph: if the SDK is disabled at that moment this
     * tracker keeps null for its whole life, so every call through quantumGraph does nothing even
     * if the SDK is enabled later.
     */
    private val quantumGraphLazy = lazy {
        if (QuantumGraphSdkManager.isEnabled) {
            QG.getInstance(AppContextHolder.application)
        } else {
            null
        }
    }
    
    /**
     * Nullable accessor read by every method; the ?. calls turn a missing instance into a silent
     * no-op.
     */
    private val quantumGraph: QG?
        get() = quantumGraphLazy.value

    fun trackLogin() {
        if (QuantumGraphSdkManager.isEnabled) {
            quantumGraph?.logEvent("login")
        }
    }

    fun trackRegistrationCompleted() {
        if (QuantumGraphSdkManager.isEnabled) {
            quantumGraph?.logEvent("registration_completed")
        }
    }

    /**
     * Null or empty strings are left out of the payload; product_price is always put, but
     * org.json's put with a null value removes the key rather than storing null, so a null price
     * also leaves it out.
     */
    fun trackProductAddedToCart(
        name: String?,
        id: String?,
        price: Double?,
        category: String?,
        image: String?
    ) {
        if (QuantumGraphSdkManager.isEnabled) {
            val jsonObject = JSONObject()

            try {
                if (name?.isNotEmpty() == true)
                    jsonObject.put("product_name", name)
                if (id?.isNotEmpty() == true)
                    jsonObject.put("product_id", id)
                jsonObject.put("product_price", price)
                if (category?.isNotEmpty() == true)
                    jsonObject.put("category_name", category)
                if (image?.isNotEmpty() == true)
                    jsonObject.put("product_image_url", "https:$image")
                // Links are added only when there is an id, so the payload never carries empty
                // link values here.
                if (id?.isNotEmpty() == true) {
                    jsonObject.put("product_url", buildSalePageUrl(id))
                    jsonObject.put("prod_uri", buildSalePageAppUri(id))
                }

                quantumGraph?.logEvent("product_added_to_cart", jsonObject)
            } catch (e: JSONException) {
                return
            }

            jsonObject.toString()
        }
    }

    /**
     * Same field rules as trackProductAddedToCart, logged as product_added_to_wishlist.
     */
    fun trackProductAddedToWishlist(
        name: String?,
        id: String?,
        price: Double?,
        category: String?,
        image: String?
    ) {
        if (QuantumGraphSdkManager.isEnabled) {
            val jsonObject = JSONObject()

            try {
                if (name?.isNotEmpty() == true)
                    jsonObject.put("product_name", name)
                if (id?.isNotEmpty() == true)
                    jsonObject.put("product_id", id)
                jsonObject.put("product_price", price)
                if (category?.isNotEmpty() == true)
                    jsonObject.put("category_name", category)
                if (image?.isNotEmpty() == true)
                    jsonObject.put("product_image_url", "https:$image")
                if (id?.isNotEmpty() == true) {
                    jsonObject.put("product_url", buildSalePageUrl(id))
                    jsonObject.put("prod_uri", buildSalePageAppUri(id))
                }

                quantumGraph?.logEvent("product_added_to_wishlist", jsonObject)
            } catch (e: JSONException) {
                return
            }

            jsonObject.toString()
        }
    }

    /**
     * number_of_products is left out when totalProdQuantity is null; a NaN or infinite cart value
     * throws and skips the event.
     */
    fun trackCartViewed(
        value: Double,
        totalProdQuantity: Int?
    ) {
        if (QuantumGraphSdkManager.isEnabled) {
            val jsonObject = JSONObject()

            try {
                jsonObject.put("cart_amount", value)
                jsonObject.put("number_of_products", totalProdQuantity)

                quantumGraph?.logEvent("cart_viewed", jsonObject)
            } catch (e: JSONException) {
                return
            }

            jsonObject.toString()
        }
    }

    fun trackCategoryViewed(name: String?, id: String?) {
        if (QuantumGraphSdkManager.isEnabled) {
            val jsonObject = JSONObject()

            try {
                if (name?.isNotEmpty() == true)
                    jsonObject.put("category_name", name)
                if (id?.isNotEmpty() == true) {
                    jsonObject.put("category_id", id)
                    jsonObject.put("category_url", "https://${AppConfig.getOfficialShopUrl()}/v2/official/salepagecategory/$id")
                    jsonObject.put("categ_uri", "${ConfigManager.getScheme()}://${AppConfig.getOfficialShopUrl()}/v2/official/salepagecategory/$id")
                }

                quantumGraph?.logEvent("category_viewed", jsonObject)
            } catch (e: JSONException) {
                return
            }

            jsonObject.toString()
        }
    }

    fun trackCheckoutCompleted(
        orderAmount: Double?,
        numberOfProducts: Int?,
        salesOrderId: String?,
        currencyName: String?
    ) {
        if (QuantumGraphSdkManager.isEnabled) {
            val jsonObject = JSONObject()

            try {
                if (salesOrderId?.isNotEmpty() == true)
                    jsonObject.put("order_id", salesOrderId)
                jsonObject.put("number_of_products", numberOfProducts)
                jsonObject.put("order_amount", orderAmount)

                // orderAmount and currencyName are also passed to logEvent as separate arguments;
                // a null orderAmount leaves order_amount out of the payload but is still passed
                // through.
                quantumGraph?.logEvent("checkout_completed", jsonObject, orderAmount, currencyName)
            } catch (e: JSONException) {
                return
            }

            jsonObject.toString()
        }
    }

    fun trackCheckoutCoupon(couponCode: String) {
        if (QuantumGraphSdkManager.isEnabled) {
            val jsonObject = JSONObject()

            try {
                // An empty code still logs checkout_coupon, just with an empty payload.
                if (couponCode.isNotEmpty())
                    jsonObject.put("coupon_code", couponCode)

                quantumGraph?.logEvent("checkout_coupon", jsonObject)
            } catch (e: JSONException) {
                return
            }

            jsonObject.toString()
        }
    }

    /**
     * There is no isEnabled check here, so this logs whenever the lazy QG instance exists. modelId
     * is read as text and parsed: "17" gives 17L, while a missing or non-numeric value such as "x"
     * gives 0L. A missing recId becomes an empty string.
     */
    fun trackRecommendationClicked(trackingInfo: RecommendProductTrackingInfo, productId: String) {
        quantumGraph?.logRecommendationClicked(
            trackingInfo.recommendationId,
            trackingInfo.customInfo.get("modelId")?.toString()?.let { it.toLongOrNull() } ?: 0L,
            productId,
            trackingInfo.customInfo.get("recId")?.toString().orEmpty()
        )
    }

    /**
     * Logs one product_purchased event per item across every sale-page group, skipping null groups
     * and null item lists. Each item's price is passed to logEvent as the value, with salesOrderId
     * as the last argument.
     */
    fun trackPurchasedFromCart(shoppingCartV4: ShoppingCartV4, salesOrderId: String?) {
        if (QuantumGraphSdkManager.isEnabled) {
            shoppingCartV4.shoppingCartData?.salePageGroupList?.forEach { groupList ->
                groupList?.telreMex?.forEach { telreMex ->
                    val jsonObject = JSONObject()

                    try {
                        if (telreMex.title?.isNotEmpty() == true)
                            jsonObject.put("product_name", telreMex.title)
                        // salePageId and qty are converted with toInt, so product_id and quantity
                        // are numbers here.
                        jsonObject.put("product_id", telreMex.salePageId.toInt())
                        jsonObject.put("product_price", telreMex.price?.toDouble())
                        if (telreMex.picUrl?.isNotEmpty() == true)
                            jsonObject.put("product_image_url", "https:${telreMex.picUrl}")
                        jsonObject.put("product_url", buildSalePageUrl(telreMex.salePageId.toString()))
                        jsonObject.put("prod_uri", buildSalePageAppUri(telreMex.salePageId.toString()))
                        jsonObject.put("quantity", telreMex.qty.toInt())

                        quantumGraph?.logEvent("product_purchased", jsonObject, telreMex.price?.toDouble(), salesOrderId)
                    } catch (e: JSONException) {
                        // return@forEach targets the inner loop, so only the failing item is
                        // skipped and the rest of the cart is still logged.
                        return@forEach
                    }

                    jsonObject.toString()
                }
            }
        }
    }

    /**
     * Same per-item event as trackPurchasedFromCart, built from TrackingSalePage items; a null
     * list logs nothing.
     */
    fun trackProductsPurchased(salesOrderId: String?, cartItems: List<TrackingSalePage>?) {
        if (QuantumGraphSdkManager.isEnabled) {
            cartItems?.forEach { item ->
                try {
                    val jsonObject = JSONObject()
                    if (!item.title.isNullOrEmpty())
                        jsonObject.put("product_name", item.title)
                    jsonObject.put("product_id", item.salePageId)
                    jsonObject.put("product_price", item.price)
                    if (!item.imageUrl.isNullOrEmpty())
                        jsonObject.put("product_image_url", "https:${item.imageUrl}")
                    // Unlike the id-guarded methods, links are always put; an empty salePageId
                    // yields empty-string link values.
                    jsonObject.put("product_url", buildSalePageUrl(item.salePageId))
                    jsonObject.put("prod_uri", buildSalePageAppUri(item.salePageId))
                    jsonObject.put("quantity", item.quantity)

                    quantumGraph?.logEvent("product_purchased", jsonObject, item.price, salesOrderId)
                } catch (e: JSONException) {
                    return@forEach
                }
            }
        }
    }

    /**
     * Same rules as trackProductAddedToCart, except that image is non-null, so only its emptiness
     * is checked.
     */
    fun trackProductViewed(name: String?, id: String?, price: Double?, category: String?, image: String) {
        if (QuantumGraphSdkManager.isEnabled) {
            val jsonObject = JSONObject()

            try {
                if (name?.isNotEmpty() == true)
                    jsonObject.put("product_name", name)
                if (id?.isNotEmpty() == true)
                    jsonObject.put("product_id", id)
                jsonObject.put("product_price", price)
                if (category?.isNotEmpty() == true)
                    jsonObject.put("category_name", category)
                if (image.isNotEmpty())
                    jsonObject.put("product_image_url", "https:$image")
                if (id?.isNotEmpty() == true) {
                    jsonObject.put("product_url", buildSalePageUrl(id))
                    jsonObject.put("prod_uri", buildSalePageAppUri(id))
                }

                quantumGraph?.logEvent("product_viewed", jsonObject)
            } catch (e: JSONException) {
                return
            }

            jsonObject.toString()
        }
    }

    /**
     * Matches trackProductAddedToCart but sends no category field.
     */
    fun trackProductRemovedFromCart(
        name: String?,
        id: String?,
        price: Double?,
        image: String?
    ) {
        if (QuantumGraphSdkManager.isEnabled) {
            val jsonObject = JSONObject()

            try {
                if (name?.isNotEmpty() == true)
                    jsonObject.put("product_name", name)
                if (id?.isNotEmpty() == true)
                    jsonObject.put("product_id", id)
                jsonObject.put("product_price", price)
                if (image?.isNotEmpty() == true)
                    jsonObject.put("product_image_url", "https:$image")
                if (id?.isNotEmpty() == true) {
                    jsonObject.put("product_url", buildSalePageUrl(id))
                    jsonObject.put("prod_uri", buildSalePageAppUri(id))
                }

                quantumGraph?.logEvent("product_removed_from_cart", jsonObject)
            } catch (e: JSONException) {
                return
            }

            jsonObject.toString()
        }
    }

    /**
     * Same payload rules as trackProductAddedToWishlist, logged as product_removed_from_wishlist.
     */
    fun trackProductRemovedFromWishlist(
        name: String?,
        id: String?,
        price: Double?,
        category: String?,
        image: String?
    ) {
        if (QuantumGraphSdkManager.isEnabled) {
            val jsonObject = JSONObject()

            try {
                if (name?.isNotEmpty() == true)
                    jsonObject.put("product_name", name)
                if (id?.isNotEmpty() == true)
                    jsonObject.put("product_id", id)
                jsonObject.put("product_price", price)
                if (category?.isNotEmpty() == true)
                    jsonObject.put("category_name", category)
                if (image?.isNotEmpty() == true)
                    jsonObject.put("product_image_url", "https:$image")
                if (id?.isNotEmpty() == true) {
                    jsonObject.put("product_url", buildSalePageUrl(id))
                    jsonObject.put("prod_uri", buildSalePageAppUri(id))
                }

                quantumGraph?.logEvent("product_removed_from_wishlist", jsonObject)
            } catch (e: JSONException) {
                return
            }

            jsonObject.toString()
        }
    }

    /**
     * An empty keyword still logs searched, just with an empty payload.
     */
    fun trackSearch(keyword: String) {
        if (QuantumGraphSdkManager.isEnabled) {
            val jsonObject = JSONObject()

            try {
                if (keyword.isNotEmpty())
                    jsonObject.put("searched_keyword", keyword)
                quantumGraph?.logEvent("searched", jsonObject)
            } catch (e: JSONException) {
                return
            }

            jsonObject.toString()
        }
    }

    /**
     * Every profile setter goes through shouldSendUserParam, so empty values and blacklisted keys
     * are not sent. Here the blacklist is checked against the caller's param name.
     */
    fun setCustomParameter(param: String, value: String) {
        if (shouldSendUserParam(param, value)) {
            quantumGraph?.setCustomUserParameter(param, value)
        }
    }

    fun setEmail(email: String) {
        if (shouldSendUserParam("email", email)) {
            quantumGraph?.setEmail(email)
        }
    }

    /**
     * Checked against the blacklist key "phoneNo", not the method's own name.
     */
    fun setPhoneNumber(phoneNumber: String) {
        if (shouldSendUserParam("phoneNo", phoneNumber)) {
            quantumGraph?.setPhoneNumber(phoneNumber)
        }
    }

    fun setFirstName(firstName: String) {
        if (shouldSendUserParam("first_name", firstName)) {
            quantumGraph?.setFirstName(firstName)
        }
    }

    /**
     * The id sent depends on the configured userIdType: MemberCode sends the userId argument,
     * while OuterId ignores it and sends AppConfig.outerMemberCode. Either value is then filtered
     * under the key user_id.
     */
    fun setUserId(userId: String) {
        val id = when (MemberIdType.fromValue(QuantumGraphSdkManager.getSettings()?.userIdType)) {
            MemberIdType.MemberCode -> userId
            MemberIdType.OuterId -> AppConfig.outerMemberCode
        }

        if (shouldSendUserParam("user_id", id)) {
            quantumGraph?.setUserId(id)
        }
    }

    fun setLastName(lastName: String) {
        if (shouldSendUserParam("last_name", lastName)) {
            quantumGraph?.setLastName(lastName)
        }
    }

    fun setName(name: String) {
        if (shouldSendUserParam("name", name)) {
            quantumGraph?.setName(name)
        }
    }

    companion object {
        /**
         * Returns true only when the SDK is enabled, the value is non-empty and the key is not in
         * blacklist.profileParamKeys. Missing settings, blacklist or key list count as not blocked
         * because of the != true test. Example: with profileParamKeys ["email"], setEmail is
         * skipped while setName still sends.
         */
        private fun shouldSendUserParam(key: String, value: String): Boolean {
            return QuantumGraphSdkManager.isEnabled && value.isNotEmpty() &&
                    QuantumGraphSdkManager.getSettings()?.blacklist?.profileParamKeys?.contains(key) != true
        }

        private fun buildSalePageUrl(salePageId: String?): String {
            return if (salePageId.isNullOrEmpty()) "" else "https://${AppConfig.getOfficialShopUrl()}/SalePage/Index/$salePageId"
        }

        /**
         * Same path as buildSalePageUrl under the app's configured scheme, for example
         * <scheme>://<shop>/SalePage/Index/123.
         */
        private fun buildSalePageAppUri(salePageId: String?): String {
            return if (salePageId.isNullOrEmpty()) "" else "${ConfigManager.getScheme()}://${AppConfig.getOfficialShopUrl()}/SalePage/Index/$salePageId"
        }

        /**
         * Formats as a two-digit day, two-digit month and four-digit year, separated by slashes,
         * in the default locale and time zone. A new SimpleDateFormat is built on each call, so no
         * formatter instance is shared between calls.
         */
        @SuppressLint("SimpleDateFormat")
        fun formatDate(date: Date): String {
            return SimpleDateFormat("dd/MM/yyyy").format(date)
        }
    }
}
