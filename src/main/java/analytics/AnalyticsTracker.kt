/*
 * Sends each app analytics event to up to six optional trackers held in fields. The static helpers
 * also write to the Facebook app-events logger and the crash logger. init must run first: it
 * always creates gaTracker and facebookTracker, and creates the other four only when their SDK
 * manager reports them enabled. Every tracking method skips any tracker that is still null. For
 * each present tracker a method builds its own payload: a Bundle for facebookTracker's analytics,
 * a flattened EventBuilder map for gaTracker's dispatcher, and direct calls or fixed state names
 * for the rest. lastScreenName is the only mutable state shared between methods: trackViewPage
 * writes it, and later view events read it as their origin.
 */
package analytics

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import android.net.Uri
import android.os.Bundle
import app.image.CrashLogger
import app.image.StringUtils
import app.localization.LocaleCurrencyHelper
import app.order.SortOrder
import app.promotion.StringRes2
import app.resources.ResourceProviderHolder
import app.sdkinit.AdobeSdkManager
import app.sdkinit.EmarsysSdkManager
import app.sdkinit.InsiderSdkManager
import app.sdkinit.QuantumGraphSdkManager
import app.settings.LanguageSettings
import app.ixrorix.IxroRixReferralPreference
import app.ixrorix.referral.IxroRixReferralRepository
import app.startup3.AppContextHolder
import app.startup3.AppPreferences
import app.resource.ids.StringRes
import sdk.options.TrackingTemplate
import app.tracking.event.CheckoutProgressEvent
import app.tracking.event.EcommercePurchaseEvent
import app.tracking.event.TrackingSalePage
import tracking2.CancelOrderEventData
import tracking2.RefundEventData
import app.utm.UTMInfo
import app.utm.UtmParam
import app.utm.UtmParser
import com.facebook.appevents.AppEventsLogger
import com.torlanix.base.config.CmsConfig
import com.torlanix.base.config.ConfigManager
import com.torlanix.base.config.ThemeType
import com.torlanix.category.SalePageOrder
import com.torlanix.data.model.shoppingcart.v4.TelreMex
import com.torlanix.data.model.shoppingcart.v4.ShoppingCartV4
import facebooksdk.FacebookManager
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import recommend.RecommendTrackingItem
import recommendation.RecommendationResult
import java.math.BigDecimal
import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Currency
import java.util.Date
import java.util.Locale
import java.util.UUID

/**
 * Callers usually reach this class through the lazily created companion instance. Any other
 * instance stays inert until it gets its own init call.
 */
class AnalyticsTracker {
    /**
     * Null until init. While null, every GA send in this class is skipped.
     */
    var gaTracker: EventTracker? = null
    /**
     * Receives the Bundle-based events through analytics.logEvent, logViewEvent and
     * trackSelectContent. Every init call creates a new one; it is null before that.
     */
    var facebookTracker: FirebaseEventTracker? = null
    /**
     * Set by init only while its SDK manager is enabled. It receives member profile setters (name,
     * phone, birthday, gender) as well as cart, checkout and purchase events.
     */
    var crmTracker: QuantumGraphTracker? = null
    /**
     * Only created when enabled. Its purchase methods are called statically, so this field only
     * acts as the on/off switch for them. It also supplies the coroutine scope used by
     * refreshMemberData.
     */
    var memberTracker: EmarsysTracker? = null
    /**
     * Created only when its SDK manager is enabled. It gets listing, cart, checkout-step, sign-up,
     * login id and purchase events.
     */
    var productTracker: InsiderTracker? = null
    /**
     * Created only for the MUJI tracking template. It receives fixed state and action names such
     * as MP:tw:cartadd rather than generic event names.
     */
    internal var mujiTracker: AdobeAnalyticsTracker? = null
    /**
     * Holds the viewType of the last non-popup page passed to trackViewPage. It is used as
     * view_from when a caller gives no origin. It starts null, so the first page reports no
     * origin.
     */
    var lastScreenName: String? = null

    /**
     * Logs a view-style event through facebookTracker only. Each text argument is cut to at most
     * 100 characters by truncate; a null argument stays null.
     */
    fun trackTypedEvent(type: String, content_type: String?, content_id: String?, item_name: String?) {
        val contentType = content_type?.let { truncate(it) }
        val contentId = content_id?.let { truncate(it) }
        val item = item_name?.let { truncate(it) }
        // Passes no view id, the last screen as origin, and isPopup false.
        facebookTracker?.logViewEvent(type, item, null, lastScreenName, false, contentType, contentId)
    }

    /**
     * Sends one add-to-cart to every tracker present. The GA copy goes out through sendV2 under
     * the caller's eventId, while events without an id use sendDefault. Optional values such as
     * price, quantity and contentSource are left out of the payload when null.
     */
    fun trackAddToCartEvent(
        quantity: Long?,
        itemId: String?,
        itemName: String?,
        price: Double?,
        skuId: String?,
        skuName: String?,
        viewType: String?,
        category_name: String?,
        category_id: String?,
        category_custom_name: String? = null,
        eventId: String,
        externalId: String? = null,
        viewTitle: String? = null,
        viewId: String? = null,
        contentSource: String? = null
    ) {
        facebookTracker?.let {
            // Looked up separately in each tracker block. Each getCurrency call reads the current
            // base currency setting again.
            val currency = getCurrency()
            // The event's items array always holds this single bundle, built from name, id,
            // quantity, price and SKU.
            val item = FirebaseEventTracker.buildItemBundle(itemName, itemId, quantity, price, skuId, skuName)
            val params = Bundle().apply {
                price?.let { putDouble("value", it) }
                putString("currency", currency)
                putString("view_type", viewType)
                contentSource?.let { putString("content_source", it) }
                putParcelableArray("items", arrayOf(item))
            }
            it.analytics.logEvent("add_to_cart", params)
        }
        gaTracker?.let {
            val currency = getCurrency()
            val builder = EventTracker.EventBuilder()
            // Params wrapped in let are omitted when null. The plain addParam calls receive the
            // nullable value as it is.
            quantity?.let { builder.addParam(it, "quantity") }
            builder.addParam(itemName, "item_name")
            builder.addParam(itemId, "item_id")
            price?.let { builder.addParam(it, "price") }
            builder.addParam(currency, "currency")
            builder.addParam(skuId, "sku_id")
            builder.addParam(skuName, "sku_name")
            builder.addParam(viewType, "view_type")
            builder.addParam(externalId, "external_id")
            builder.addParam(viewTitle, "view_title")
            builder.addParam(viewId, "view_id")
            contentSource?.let { builder.addParam(it, "content_source") }
            builder.setEventName("add_to_cart")
            // The builder is flattened to a string map before dispatch.
            val map = builder.buildStringParams()
            it.dispatcher.sendV2(map, eventId)
        }
        // Gets the category name and id, which the two trackers above do not send.
        crmTracker?.trackProductAddedToCart(itemName, itemId, price, category_name, category_id)
        // Takes category_custom_name rather than category_name, plus the currency code.
        productTracker?.trackAddToCart(price, itemId, itemName, category_custom_name, category_id, getCurrency())
        mujiTracker?.run {
            // Nothing goes to this tracker without an item id, since the products string is built
            // from it.
            itemId?.let {
                val fixedParams = mutableMapOf<String, String>()

                // The products value is a semicolon followed by the id: item 123 gives ";123".
                fixedParams["&&products"] = ";$itemId"
                fixedParams["&&events"] = "scAdd"
                this.trackState("MP:tw:cartadd", fixedParams)
            }
        }
    }

    /**
     * Same fan-out as trackAddToCartEvent, for a wishlist add. productTracker receives only the
     * item name, and the GA copy carries no category fields.
     */
    fun trackAddToWishlistEvent(
        price: Double?,
        itemId: String?,
        itemName: String?,
        viewType: String?,
        category_name: String?,
        category_id: String?,
        eventId: String
    ) {
        facebookTracker?.let {
            val currency = getCurrency()
            // Quantity is fixed at 1 for a wishlist item.
            val item = FirebaseEventTracker.buildItemBundle(itemName, itemId, 1L, price)
            val params = Bundle().apply {
                price?.let { putDouble("value", it) }
                putString("currency", currency)
                putString("view_type", viewType)
                putParcelableArray("items", arrayOf(item))
            }
            it.analytics.logEvent("add_to_wishlist", params)
        }

        gaTracker?.let {
            val currency = getCurrency()
            val builder = EventTracker.EventBuilder()
            builder.addParam(itemId, "item_id")
            builder.addParam(itemName, "item_name")
            price?.let { builder.addParam(it, "price") }
            builder.addParam(currency, "currency")
            builder.addParam(viewType, "view_type")
            builder.setEventName("add_to_wishlist")
            val map = builder.buildStringParams()
            it.dispatcher.sendV2(map, eventId)
        }
        crmTracker?.trackProductAddedToWishlist(itemName, itemId, price, category_name, category_id)
        productTracker?.trackAddToWishlist(itemName)
        mujiTracker?.run {
            itemId?.let {
                val fixedParams = mutableMapOf<String, String>()
                fixedParams["&&products"] = ";$itemId"
                // Uses the event7 events value instead of the scAdd used for a cart add.
                fixedParams["&&events"] = "event7"

                this.trackState("MP:tw:favoriteadd", fixedParams)
            }
        }
    }

    /**
     * Removes an item from the cart on facebookTracker, GA, crmTracker and productTracker. The GA
     * copy has no event id and goes through sendDefault. mujiTracker is not told.
     */
    fun trackRemoveFromCart(
        price: Double?,
        quantity: Long?,
        itemId: String?,
        itemName: String?,
        skuId: String?,
        skuName: String?,
        category_custom_name: String?
    ) {
        facebookTracker?.let {
            val currency = getCurrency()
            val item = FirebaseEventTracker.buildItemBundle(itemName, itemId, quantity, price, skuId, skuName)
            val params = Bundle().apply {
                price?.let { putDouble("value", it) }
                putString("currency", currency)
                putParcelableArray("items", arrayOf(item))
            }
            it.analytics.logEvent("remove_from_cart", params)
        }
        gaTracker?.let {
            val currency = getCurrency()
            val builder = EventTracker.EventBuilder()
            builder.addParam(itemName, "item_name")
            builder.addParam(itemId, "item_id")
            price?.let { builder.addParam(it, "price") }
            builder.addParam(currency, "currency")
            builder.addParam(skuId, "sku_id")
            builder.addParam(skuName, "sku_name")
            quantity?.let { builder.addParam(it, "quantity") }
            builder.setEventName("remove_from_cart")
            val map = builder.buildStringParams()
            TrackEventDispatcher.sendDefault(it.dispatcher, map)
        }
        crmTracker?.trackProductRemovedFromCart(itemName, itemId, price, category_custom_name)
        // Only the item id reaches productTracker.
        productTracker?.trackItemRemoved(itemId)
    }

    /**
     * The facebookTracker copy uses flat item_id, item_name and price keys, with no items array or
     * value. Only facebookTracker, GA and crmTracker are told.
     */
    fun trackRemoveFromWishlist(itemId: String?, itemName: String?, price: Double?, category_name: String?, category_custom_name: String?) {
        facebookTracker?.let {
            val currency = getCurrency()
            val params = Bundle().apply {
                putString("item_id", itemId)
                putString("item_name", itemName)
                price?.let { putDouble("price", it) }
                putString("currency", currency)
            }
            it.analytics.logEvent("remove_from_wishlist", params)
        }
        gaTracker?.let {
            val currency = getCurrency()
            val builder = EventTracker.EventBuilder()
            builder.addParam(itemId, "item_id")
            builder.addParam(itemName, "item_name")
            price?.let { builder.addParam(it, "price") }
            builder.addParam(currency, "currency")
            builder.setEventName("remove_from_wishlist")
            val map = builder.buildStringParams()
            TrackEventDispatcher.sendDefault(it.dispatcher, map)
        }
        crmTracker?.trackProductRemovedFromWishlist(itemName, itemId, price, category_name, category_custom_name)
    }

    /**
     * Reports which result entry was picked. index is omitted when null; the three strings are put
     * even when null.
     */
    fun trackResultWay(index: Int?, viewType: String?, layoutType: String?, title: String?) {
        facebookTracker?.let {
            val params = Bundle().apply {
                putString("view_type", viewType)
                putString("layout_type", layoutType)
                index?.let { putInt("index", it) }
                putString("title", title)
            }
            it.analytics.logEvent("result_way", params)
        }
        gaTracker?.let {
            val builder = EventTracker.EventBuilder()
            builder.addParam(viewType, "view_type")
            builder.addParam(layoutType, "layout_type")
            index?.let { builder.addParam(it, "index") }
            builder.addParam(title, "title")
            builder.setEventName("result_way")
            val map = builder.buildStringParams()
            TrackEventDispatcher.sendDefault(it.dispatcher, map)
        }
    }

    /**
     * Payment, shipping and category are sent only when non-blank. Currency and search are sent
     * whenever non-null, so an empty search string still goes out. Both copies rename min_payment
     * and max_payment to min_value and max_value, and the category to item_category.
     */
    fun trackSearchFilter(
        payment: String?,
        shipping: String?,
        min_payment: Double?,
        max_payment: Double?,
        product_category_name: String?,
        currency: String?,
        search: String?
    ) {
        facebookTracker?.let {
            val params = Bundle().apply {
                if (!payment.isNullOrBlank()) {
                    putString("payment", payment)
                }
                if (!shipping.isNullOrBlank()) {
                    putString("shipping", shipping)
                }
                min_payment?.let { putDouble("min_value", it) }
                max_payment?.let { putDouble("max_value", it) }
                if (!product_category_name.isNullOrBlank()) {
                    putString("item_category", product_category_name)
                }
                currency?.let { putString("currency", it) }
                search?.let { putString("search", it) }
            }
            it.analytics.logEvent("search_filter", params)
        }
        gaTracker?.let {
            val builder = EventTracker.EventBuilder()
            if (!payment.isNullOrBlank()) {
                builder.addParam(payment, "payment")
            }
            if (!shipping.isNullOrBlank()) {
                builder.addParam(shipping, "shipping")
            }
            min_payment?.let { builder.addParam(it, "min_value") }
            max_payment?.let { builder.addParam(it, "max_value") }
            if (!product_category_name.isNullOrBlank()) {
                builder.addParam(product_category_name, "item_category")
            }
            currency?.let { builder.addParam(it, "currency") }
            search?.let { builder.addParam(it, "search") }
            builder.setEventName("search_filter")
            val map = builder.buildStringParams()
            TrackEventDispatcher.sendDefault(it.dispatcher, map)
        }
    }

    fun trackSort(orderType: String?, viewType: String?) {
        // Maps the order type to a method name; the first matching branch wins. So the SortOrder
        // branch is reached only when no SalePageOrder value matches first. Any other value, null
        // included, leaves the method empty.
        val sort = when {
            orderType == SalePageOrder.c.orderType -> "curator"
            orderType == SalePageOrder.h.orderType -> "price_descending"
            orderType == SalePageOrder.l.orderType -> "price_ascending"
            orderType == SalePageOrder.n.orderType -> "latest"
            orderType == SalePageOrder.p.orderType -> "popularity_view"
            orderType == SalePageOrder.s.orderType -> "sales"
            orderType == SortOrder.c.orderType -> "relativity"
            else -> ""
        }
        // Sent to both trackers even when the method is empty.
        facebookTracker?.analytics?.logEvent(
            "sort",
            Bundle().apply {
                putString("method", sort)
                putString("view_type", viewType)
            }
        )
        gaTracker?.let {
            val builder = EventTracker.EventBuilder()
            builder.addParam(sort, "method")
            builder.addParam(viewType, "view_type")
            builder.setEventName("sort")
            val map = builder.buildStringParams()
            TrackEventDispatcher.sendDefault(it.dispatcher, map)
        }
    }

    /**
     * Content selection goes unchanged to both generic trackers. mujiTracker gets a state only for
     * the pairs listed below. Those pairs are found by comparing upper_category_name and
     * product_name with resource strings, so any unlisted combination sends it nothing.
     */
    fun trackSideBarItemClick(upper_category_name: String?, type: String?, product_name: String?, lastScreenName_imp: String?, custom_dimension_name: String?, category_custom_name: String?) {
        facebookTracker?.trackSelectContent(upper_category_name, type, product_name, lastScreenName_imp, custom_dimension_name, category_custom_name)
        gaTracker?.trackContentSelected(upper_category_name, type, product_name, lastScreenName_imp, custom_dimension_name, category_custom_name)
        mujiTracker?.apply {
            when (upper_category_name) {
                // Each branch loads the resource string at call time, so the text passed in must
                // match the app's current language.
                appContext.getString(StringRes2.fa_side_bar_item) ->
                    when (product_name) {
                        appContext.getString(StringRes2.fa_cytero_list) ->
                            trackState("MP:tw:coupon")
                        appContext.getString(StringRes2.fa_promotion_list) ->
                            trackState("MP:tw:coupon:limited-time-discount")
                        appContext.getString(StringRes2.fa_notification) ->
                            trackState("MP:tw:promotion")
                        appContext.getString(StringRes2.fa_sale_page_history) ->
                            trackState("MP:tw:browsing-history")
                    }

                appContext.getString(StringRes2.fa_promotion_list_item) ->
                    when (product_name) {
                        appContext.getString(StringRes2.fa_promotion_list_item_latest) ->
                            trackState("MP:tw:coupon:news")
                        appContext.getString(StringRes2.fa_promotion_list_item_ending_soon) ->
                            trackState("MP:tw:coupon:ending-soon")
                        appContext.getString(StringRes2.fa_promotion_list_item_member_exclusive) ->
                            trackState("MP:tw:coupon:member-only")
                    }
                appContext.getString(StringRes2.fa_notification_list_item) ->
                    when (product_name) {
                        appContext.getString(StringRes2.fa_shop_notification) ->
                            trackState("MP:tw:promotion:message")
                        appContext.getString(StringRes2.fa_personal_notification) ->
                            trackState("MP:tw:promotion:personal")
                        appContext.getString(StringRes2.fa_shop_announcement) ->
                            trackState("MP:tw:promotion:store")
                    }
                // Custom menu items are matched against literal titles rather than resources, so
                // only this exact spelling matches.
                appContext.getString(StringRes2.fa_side_bar_custom_menu_layer_one) ->
                    when (product_name) {
                        "食品" ->
                            trackState("MP:tw:food")
                        "衣料品" ->
                            trackState("MP:tw:clothing")
                        "客服中心" ->
                            trackState("MP:tw:customer-support")
                        "最新商品" ->
                            trackState("MP:tw:latest-info")
                        "活動情報" ->
                            trackState("MP:tw:info")
                        "生活雜貨" ->
                            trackState("MP:tw:household-goods")
                        "門市資訊" ->
                            trackState("MP:tw:store")
                    }
                // Navigation menu titles come from the StringRes table, not StringRes2.
                appContext.getString(StringRes2.fa_side_bar_nav_menu) ->
                    when (product_name) {
                        appContext.getString(StringRes.sidebar_item_physicalstore_info) ->
                            trackState("MP:tw:shop")
                        appContext.getString(StringRes.sidebar_item_member_barcode) ->
                            trackState("MP:tw:memberid")
                        appContext.getString(StringRes.sidebar_e_invoice_carrier_title) ->
                            trackState("MP:tw:barcode")
                        appContext.getString(StringRes.sidebar_item_fanpage) ->
                            trackState("MP:tw:social:facebook")
                    }
            }
        }

    }

    /**
     * A plain page view: no origin override, no detail, no content source, and not a popup.
     */
    fun trackView(viewType: String?, viewTitle: String?, viewId: String?) {
        trackViewPage(viewType, viewTitle, viewId, isPopup = false)
    }

    /**
     * Records a page or popup view. The origin defaults to lastScreenName, which still holds the
     * previous page because it is updated only after the events are sent. Example: viewing A then
     * B gives B a view_from of A. A popup shown after B reports B and does not replace it, so the
     * next page also reports B.
     */
    fun trackViewPage(
        viewType: String?,
        viewTitle: String?,
        viewId: String?,
        viewFrom: String? = null,
        viewDetail: String? = null,
        contentSource: String? = null,
        isPopup: Boolean
    ) {
        // An explicit viewFrom wins even when lastScreenName is set.
        val from = viewFrom ?: lastScreenName
        facebookTracker?.logViewEvent(viewType, viewTitle, viewId, from, isPopup, contentSource = contentSource)
        gaTracker?.let {
            val builder = EventTracker.EventBuilder()
            builder.addParam(viewType, "view_type")
            builder.addParam(viewTitle, "view_title")
            builder.addParam(viewId, "view_id")
            builder.addParam(from, "view_from")
            // The same params go out under either popup_view or view; only the event name differs.
            if (isPopup) {
                builder.setEventName("popup_view")
            } else {
                builder.setEventName("view")
            }
            builder.addParam(viewDetail, "view_detail")
            builder.addParam(contentSource, "content_source")
            val map = builder.buildStringParams()
            TrackEventDispatcher.sendDefault(it.dispatcher, map)
        }
        // Popups never become the origin of later events.
        if (!isPopup) {
            lastScreenName = viewType
        }
        // These two comparisons read the resource strings through AppContextHolder, while the
        // mujiTracker block below reads them through its own appContext.
        if (viewType == AppContextHolder.context.resources.getString(StringRes2.fa_sale_page_category)) {
            crmTracker?.trackCategoryViewed(viewTitle, viewId)
            if (viewTitle != null) {
                // This static category-view call runs even when memberTracker is null. A null
                // title skips it.
                EmarsysTracker.trackCategoryView2(viewTitle)
            }
            productTracker?.trackListingView(viewId, viewTitle)
        } else if (viewType == AppContextHolder.context.resources.getString(StringRes2.fa_wish_list)) {
            productTracker?.trackEvent("wishlist_page_view")
        }

        // Uses trackAction for page views, while the cart and sidebar mappings use trackState.
        // View types not listed send nothing to this tracker.
        mujiTracker?.apply {
            when (viewType) {
                appContext.getString(StringRes2.fa_home) -> this.trackAction("MP:tw:top")
                appContext.getString(StringRes2.fa_wish_list) -> {
                    this.trackAction("MP:tw:mypage")
                }
                appContext.getString(StringRes2.fa_sale_page_history) -> {
                    this.trackAction("MP:tw:mypage:browsing-history")
                }
                appContext.getString(StringRes2.fa_back_in_stock_view_type) -> {
                    this.trackAction("MP:tw:mypage:notification")
                }
                appContext.getString(StringRes2.fa_coupon_list_v2) -> {
                    this.trackAction("MP:tw:coupon:unreceived")
                }
                appContext.getString(StringRes2.fa_my_coupon_list_v2) -> {
                    this.trackAction("MP:tw:coupon:received")
                }
                appContext.getString(StringRes2.fa_e_coupon_history) -> {
                    this.trackAction("MP:tw:coupon:historical-record")
                }
                appContext.getString(StringRes2.fa_search) -> {
                    this.trackAction("MP:tw:search")
                }
                appContext.getString(StringRes2.fa_vip_member) -> {
                    this.trackAction("MP:tw:member")
                }
            }
        }

    }

    /**
     * Facebook content-view event of a sale page. The event id is the one also given to
     * trackViewItem, so the two events can be matched.
     */
    fun trackFacebookViewContent(
        context: Context?,
        eventId: String,
        price: Double,
        categoryId: Int,
        salePageId: Int,
        title: String?,
        searchKeyword: String?
    ) {
        val bundle = Bundle()
        bundle.putString("fb_content_type", FacebookEventUtils.productEvent)
        // The sale page id and category id are put as ints, unlike the string content ids of the
        // purchase events.
        bundle.putInt("fb_content_id", salePageId)
        bundle.putString("fb_description", title)
        bundle.putString("fb_currency", getCurrency())
        bundle.putInt("category_id", categoryId)
        searchKeyword?.let { bundle.putString("fb_search_string", it) }
        // price travels as the event's value, next to the bundle and the event id.
        FacebookManager.getInstance().logEvent(context, "fb_mobile_content_view", price, bundle, eventId)
    }

    /**
     * The view_item event of a sale page, sent to Firebase and to the GA dispatcher under the given
     * event id.
     */
    fun trackViewItem(
        eventId: String,
        itemName: String?,
        itemId: String?,
        price: Double?,
        categoryName: String?,
        categoryId: Int,
        imageUrl: String?,
        isAvailable: Boolean,
        viewFrom: String?
    ) {
        facebookTracker?.let {
            // Quantity is left null because a view has no quantity.
            val item = FirebaseEventTracker.buildItemBundle(itemName, itemId, null, price)
            val params = Bundle().apply {
                price?.let { putDouble("value", it) }
                putString("currency", getCurrency())
                putString("view_from", viewFrom)
                putParcelableArray("items", arrayOf(item))
            }
            it.analytics.logEvent("view_item", params)
        }
        gaTracker?.let {
            val builder = EventTracker.EventBuilder()
            builder.addParam(itemName, "item_name")
            builder.addParam(itemId, "item_id")
            price?.let { builder.addParam(it, "price") }
            builder.addParam(getCurrency(), "currency")
            builder.addParam(categoryName, "category_name")
            builder.addParam(categoryId, "category_id")
            builder.addParam(imageUrl, "image_url")
            // Availability, image URL and category are sent only on the GA copy.
            builder.addParam(isAvailable, "is_available")
            builder.addParam(viewFrom, "view_from")
            builder.setEventName("view_item")
            val map = builder.buildStringParams()
            it.dispatcher.sendV2(map, eventId)
        }
    }

    /**
     * GA-only event: the caller's agency string under third_party_notification, sent without an
     * event id.
     */
    fun trackThirdPartyNotification(agency: String) {
        gaTracker?.let {
            val builder = EventTracker.EventBuilder()
            builder.addParam(agency, "agency")
            builder.setEventName("third_party_notification")
            val map = builder.buildStringParams()
            TrackEventDispatcher.sendDefault(it.dispatcher, map)
        }
    }

    /**
     * GA receives the step number, title and version. productTracker gets the step together with
     * its products. mujiTracker reacts only to steps 1 and 2, with the scView and scCheckout
     * actions; any other step sends it nothing.
     */
    fun trackCheckoutProgress(checkoutProgressTitle: String?, completedStep: Int, ver: String?, products: List<CheckoutProgressEvent.Product>?) {
        gaTracker?.let {
            val builder = EventTracker.EventBuilder()
            builder.addParam(completedStep, "checkout_step")
            builder.addParam(checkoutProgressTitle, "checkout_step_title")
            builder.addParam(ver, "ver")
            builder.setEventName("checkout_progress")
            val map = builder.buildStringParams()
            TrackEventDispatcher.sendDefault(it.dispatcher, map)
        }
        productTracker?.trackCheckoutStep(completedStep, products)
        mujiTracker?.apply {
            when (completedStep) {
                1 -> {
                    val fixedParams = mutableMapOf<String, String>()
                    fixedParams["&&events"] = "scView"
                    this.trackAction("MP:tw:cart", fixedParams)
                }
                2 -> {
                    val fixedParams = mutableMapOf<String, String>()
                    fixedParams["&&events"] = "scCheckout"
                    this.trackAction("MP:tw:checkout", fixedParams)
                }
            }
        }

    }

    /**
     * Parses a yyyy-MM-dd birthday and hands the reformatted date to crmTracker. Parsing happens
     * inside let, so without crmTracker the string is not even parsed. SimpleDateFormat is lenient
     * by default, so month 13 rolls into the next year instead of failing. A null result from
     * formatDate stores an empty value.
     */
    @SuppressLint("SimpleDateFormat")
    fun trackBirthday(birthday: String) {
        val sdf: DateFormat = SimpleDateFormat("yyyy-MM-dd")
        try {
            crmTracker?.let {
                val date = sdf.parse(birthday)
                it.setCustomParameter("birthday", QuantumGraphTracker.formatDate(date) ?: "")
            }
        } catch (e: ParseException) {
            // A birthday that cannot be parsed is not tracked.
        }
    }

    /**
     * Strips one leading zero from cellPhone before joining: country code 44 with 0123 gives
     * 44123. The country code is also stored as its own parameter.
     */
    fun trackPhone(countryCode: String, cellPhone: String) {
        val phone = "$countryCode${removeStartZero(cellPhone)}"
        crmTracker?.setPhoneNumber(phone)
        crmTracker?.setCustomParameter("country_code", countryCode)
    }

    /**
     * Codes 1 and 2 map to male and female. Every other code, 0 and negatives included, is sent as
     * other.
     */
    fun trackGender(type: Long) {
        val gender = when (type) {
            1L -> "male"
            2L -> "female"
            else -> "other"
        }
        crmTracker?.setCustomParameter("gender", gender)
    }

    /** The member's profile fields for the CRM tracker (empty values are not sent). */
    fun setFullName(name: String) {
        crmTracker?.setName(name)
    }

    fun setFirstName(firstName: String) {
        crmTracker?.setFirstName(firstName)
    }

    fun setLastName(lastName: String) {
        crmTracker?.setLastName(lastName)
    }

    fun setEmail(email: String) {
        crmTracker?.setEmail(email)
    }

    /**
     * The member id goes to three trackers: crmTracker as its user id, productTracker as a login,
     * and mujiTracker as its user id.
     */
    fun setMemberId(id: String) {
        crmTracker?.setUserId(id)
        productTracker?.login(id)
        mujiTracker?.setUserId(id)
    }

    /**
     * Starts a cart fetch on memberTracker's coroutine scope and returns at once. It needs both
     * the tracker and a fresh isEnabled check at call time.
     */
    fun refreshMemberData() {
        memberTracker?.let {
            if (EmarsysSdkManager.isEnabled()) {
                it.scope.launch { trackCartFetch(true, it) }
            }
        }
    }

    /**
     * Besides the login event, each login overwrites crmTracker's joined_at with the current date.
     * Sign-up sets the same parameter.
     */
    fun trackLogin(duration: Long?, method: String?, status: String?) {
        facebookTracker?.let {
            val params = Bundle().apply {
                putString("method", method)
                duration?.let {
                    putLong("duration", it)
                }
                putString("status", status)
            }
            it.analytics.logEvent("login", params)
        }
        gaTracker?.let {
            val builder = EventTracker.EventBuilder()
            builder.addParam(method, "method")
            builder.addParam(status, "status")
            duration?.let { builder.addParam(it, "duration") }
            builder.setEventName("login")
            val map = builder.buildStringParams()
            TrackEventDispatcher.sendDefault(it.dispatcher, map)
        }
        crmTracker?.trackLogin()
        crmTracker?.setCustomParameter("joined_at", QuantumGraphTracker.formatDate(Date()) ?: "")
    }

    /**
     * Mirrors trackLogin for sign-up, but the GA copy goes through sendV2 under the caller's
     * eventId. productTracker is told as well.
     */
    fun trackSignUp(method: String?, status: String?, duration: Long?, eventId: String) {
        facebookTracker?.let {
            val params = Bundle().apply {
                putString("method", method)
                putString("status", status)
                duration?.let {
                    putLong("duration", it)
                }
            }
            it.analytics.logEvent("sign_up", params)
        }
        gaTracker?.let {
            val builder = EventTracker.EventBuilder()
            builder.addParam(method, "method")
            builder.addParam(status, "status")
            duration?.let { builder.addParam(it, "duration") }
            builder.setEventName("sign_up")
            val map = builder.buildStringParams()
            it.dispatcher.sendV2(map, eventId)
        }
        crmTracker?.trackRegistrationCompleted()
        crmTracker?.setCustomParameter("joined_at", QuantumGraphTracker.formatDate(Date()) ?: "")
        productTracker?.trackSignUp()
    }

    /**
     * Passes all nine arguments unchanged to both generic trackers' content-selection calls. No
     * other tracker is told.
     */
    fun trackCustomEvent(upper_category_name: String?, type: String?, product_name: String?, lastScreenName_imp: String?, custom_dimension_name: String?, category_custom_name: String?, category1_name: String?, category1_custom_name: String?, category2_name: String?) {
        facebookTracker?.trackSelectContent(
            upper_category_name,
            type,
            product_name,
            lastScreenName_imp,
            custom_dimension_name,
            category_custom_name,
            category1_name,
            category1_custom_name,
            category2_name
        )
        gaTracker?.trackContentSelected(
            upper_category_name,
            type,
            product_name,
            lastScreenName_imp,
            custom_dimension_name,
            category_custom_name,
            category1_name,
            category1_custom_name,
            category2_name
        )
    }

    /**
     * Like trackCustomEvent without category2_name. category1_custom_name comes first in this
     * signature but is passed last to the trackers.
     */
    fun trackPageEvent(category1_custom_name: String?, upper_category_name: String?, type: String?, product_name: String?, lastScreenName_imp: String?, custom_dimension_name: String?, category_custom_name: String?, category1_name: String?) {
        facebookTracker?.trackSelectContent(
            upper_category_name,
            type,
            product_name,
            lastScreenName_imp,
            custom_dimension_name,
            category_custom_name,
            category1_name,
            category1_custom_name
        )
        gaTracker?.trackContentSelected(
            upper_category_name,
            type,
            product_name,
            lastScreenName_imp,
            custom_dimension_name,
            category_custom_name,
            category1_name,
            category1_custom_name
        )
    }

    /**
     * The facebookTracker copy puts notification_allow as a boolean. The GA copy puts it through
     * addParam, and buildStringParams returns the params as a string map.
     */
    fun trackAppOpen(openType: String?, notificationAllow: Boolean) {
        facebookTracker?.analytics?.let {
            val params = Bundle().apply {
                putString("open_type", openType)
                putBoolean("notification_allow", notificationAllow)
            }
            it.logEvent("app_open", params)
        }
        gaTracker?.let {
            val builder = EventTracker.EventBuilder()
            builder.addParam(openType, "open_type")
            builder.addParam(notificationAllow, "notification_allow")
            builder.setEventName("app_open")
            val map = builder.buildStringParams()
            TrackEventDispatcher.sendDefault(it.dispatcher, map)
        }
    }

    /**
     * The extra params go only to GA; the facebookTracker copy carries just the four fixed fields.
     */
    fun trackNotificationOpened(message_title: String?, content: String?, open_type: String?, landing_page: String?, extraParams: HashMap<String, String>?) {
        facebookTracker?.analytics?.let { it1 ->
            val params1 = Bundle().apply {
                putString("message_title", message_title)
                putString("content", content)
                putString("open_type", open_type)
                putString("landing_page", landing_page)
            }
            it1.logEvent("notification_opened", params1)
        }
        gaTracker?.let {
            val builder = EventTracker.EventBuilder()
            builder.addParam(message_title, "message_title")
            builder.addParam(content, "content")
            builder.addParam(open_type, "open_type")
            builder.addParam(landing_page, "landing_page")
            builder.setEventName("notification_opened")
            val map = builder.buildStringParams()
            // Runs after buildStringParams, so the extras are added to the finished map rather
            // than through the builder.
            it.putPrefixedEntries(map, extraParams)
            TrackEventDispatcher.sendDefault(it.dispatcher, map)
        }
    }

    /**
     * The method is sent under the key shipping on both copies, without an event id.
     */
    fun trackShippingMethod(method: String?) {
        facebookTracker?.analytics?.let { it ->
            val params = Bundle().apply {
                putString("shipping", method)
            }
            it.logEvent("shipping_method", params)
        }
        gaTracker?.let {
            val builder = EventTracker.EventBuilder()
            builder.addParam(method, "shipping")
            builder.setEventName("shipping_method")
            val map = builder.buildStringParams()
            TrackEventDispatcher.sendDefault(it.dispatcher, map)
        }
    }

    /**
     * Same shape as trackShippingMethod, but under the key payment, and the GA copy is sent with
     * eventId.
     */
    fun trackPaymentMethod(method: String?, eventId: String) {
        facebookTracker?.analytics?.let { it ->
            val params = Bundle().apply {
                putString("payment", method)
            }
            it.logEvent("payment_method", params)
        }
        gaTracker?.let {
            val builder = EventTracker.EventBuilder()
            builder.addParam(method, "payment")
            builder.setEventName("payment_method")
            val map = builder.buildStringParams()
            it.dispatcher.sendV2(map, eventId)
        }
    }

    /**
     * Must be called before any tracking. Calling it again replaces gaTracker and facebookTracker.
     * A conditional tracker from an earlier call stays in place if its SDK is now disabled,
     * because its field is then not reassigned.
     */
    fun init(app: Application) {
        facebookTracker = FirebaseEventTracker()
        val gaUserId = AppPreferences()
        val gaClock = TimeProvider()
        val gaSecretManager = AdvertisingIdProvider.getInstance()
        gaTracker = EventTracker(app, gaUserId, gaClock, gaSecretManager)

        if (QuantumGraphSdkManager.isEnabled) {
            crmTracker = QuantumGraphTracker()
        }
        if (EmarsysSdkManager.isEnabled()) {
            memberTracker = EmarsysTracker()
        }
        if (InsiderSdkManager.isEnabled()) {
            productTracker = InsiderTracker()
        }
        if (AdobeSdkManager.isEnabled) {
            // A missing settings value counts as UnKnown, so mujiTracker is created only when the
            // template is MUJI.
            val adobeSdkTracker = AdobeSdkManager.settings.value?.trackingTemplate ?: TrackingTemplate.UnKnown
            when (adobeSdkTracker) {
                TrackingTemplate.MUJI -> {
                    mujiTracker = AdobeAnalyticsTracker(app.applicationContext)
                }
                else -> {
                }
            }
        }
    }

    /**
     * Reports a recommendation result to GA only; a result with no items sends nothing. Each item
     * carries its id and price as strings plus a fallback type looked up by sale page id.
     */
    fun trackRecommendProduct(recommendProduct: RecommendationResult) {
        if (recommendProduct.items.isNotEmpty()) {
            gaTracker?.let {
                val currency = getCurrency()
                val trackingInfo = recommendProduct.trackingInfo
                // Read as an untyped map. A missing or non-map value leaves every fallback type
                // empty.
                val fallbackTypeMap = trackingInfo.customInfo["FallbackTypeMap"] as? Map<*, *>
                val trackingItems = recommendProduct.items.map { product ->
                    val productId = product.salePageId.toString()
                    val price = product.price.toString()
                    // For sale page 42 the key looked up is "42". A missing key or null value
                    // gives an empty fallback type.
                    val fallbackType = fallbackTypeMap?.get(product.salePageId.toString())?.toString() ?: ""
                    RecommendTrackingItem(productId, product.title, price, fallbackType)
                }
                it.trackRecommendProducts(
                    trackingInfo.contentType,
                    trackingInfo.contentSource,
                    trackingInfo.viewFrom,
                    currency,
                    trackingInfo.uuid,
                    recommendProduct.scenarioId,
                    trackingItems
                )
            }
        }
    }

    /**
     * Reports a finished cart purchase from ShoppingCartV4. The order is: the Facebook purchase
     * through AppEventsLogger, then crmTracker, facebookTracker, GA, and the static purchase call
     * gated by memberTracker. Missing cart totals fall back to 0 and 0.0.
     */
    fun trackPurchase(c: Context, shoppingCartV4: ShoppingCartV4, transactionId: String?, eventId: String) {
        val productIds = getCartProductIds(shoppingCartV4)
        val productTitles = getCartProductTitles(shoppingCartV4)
        val totalQty = shoppingCartV4.shoppingCartData?.totalQty ?: 0
        // Ids 12 and 34 become ["12","34"], and titles A and B become "A,B".
        val contentIds = toJsonArrayString(productIds)
        val description = joinNames(productTitles, productIds)
        val currency = getCurrency()
        val totalPayment = shoppingCartV4.shoppingCartData?.totalPayment?.toDouble() ?: 0.0
        val couponUsed = try {
            // selectedCyteRoSlaveId is read without a null-safe call, so an absent cart throws
            // here; the catch turns that into "no coupon used".
            shoppingCartV4.shoppingCartData.selectedCyteRoSlaveId > 0L
        } catch (e: Exception) {
            false
        }
        val totalFee = shoppingCartV4.shoppingCartData?.totalFee?.toDouble() ?: 0.0
        val bundle = Bundle()
        bundle.putString("fb_content_type", FacebookEventUtils.productEvent)
        bundle.putString("fb_content_id", contentIds)
        bundle.putString("fb_description", description)
        bundle.putInt("fb_num_items", totalQty)
        bundle.putString("fb_currency", currency)
        // The coupon flag is sent as the strings 1 and 0.
        bundle.putString("CouponUsed", if (couponUsed) "1" else "0")
        bundle.putDouble("shippingfee", totalFee)
        bundle.putString("transaction_id", transactionId)
        val contentArray = JSONArray()
        // fb_content gets one JSON object per cart line, duplicates included. Each object has id
        // and quantity as strings and the price as a number; a null averagePayment counts as 0.
        for (salePageGroupList in shoppingCartV4.shoppingCartData?.salePageGroupList ?: emptyList()) {
            for (salePage in salePageGroupList.telreMex) {
                val content = JSONObject()
                try {
                    content.put("id", salePage.salePageId.toString())
                    content.put("quantity", salePage.qty.toString())
                    content.put("item_price", (salePage.averagePayment ?: BigDecimal.ZERO).toDouble())
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
                contentArray.put(content)
            }
        }
        bundle.putString("fb_content", contentArray.toString())
        FacebookManager.getInstance()
        // The purchase currency is the one java.util.Currency gives for Locale.TAIWAN.
        val purchaseCurrency = Currency.getInstance(Locale.TAIWAN)
        // event_id is added only when eventId is non-empty.
        if (!StringUtils.isNullOrEmpty(eventId)) {
            bundle.putString("event_id", eventId)
        }
        // totalPayment passes through Double before BigDecimal.valueOf, so the logged amount is
        // its double value.
        AppEventsLogger.newLogger(c).logPurchase(BigDecimal.valueOf(totalPayment), purchaseCurrency, bundle)

        crmTracker?.let {
            val quantity: Int = shoppingCartV4.shoppingCartData?.totalQty ?: 0
            val payment = shoppingCartV4.shoppingCartData?.totalPayment?.toDouble() ?: 0.0
            it.trackCheckoutCompleted(payment, quantity, transactionId, getCurrency())
        }
        val payment = shoppingCartV4.shoppingCartData?.totalPayment?.toDouble() ?: 0.0
        val shippingFee = shoppingCartV4.shoppingCartData?.totalFee?.toDouble() ?: 0.0
        // A coupon id of 0 or below, or a missing cart, means no coupon: couponId stays null and
        // trackCheckoutCoupon is skipped.
        val couponId = shoppingCartV4.shoppingCartData?.selectedCyteRoSlaveId?.let { if (it > 0L) it.toString() else null }
        if (couponId != null) {
            crmTracker?.trackCheckoutCoupon(couponId)
        }
        val discount = shoppingCartV4.shoppingCartData?.totalDiscount?.toDouble() ?: 0.0
        crmTracker?.trackPurchasedFromCart(shoppingCartV4, getCurrency())

        facebookTracker?.let {
            val params = Bundle().apply {
                putString("currency", getCurrency())
                putDouble("value", payment)
                putString("transaction_id", transactionId)
                putDouble("shipping", shippingFee)
                putString("coupon", couponId)
                putString("payment_type", shoppingCartV4.shoppingCartData?.selectedCheckoutPayTypeGroup?.displayName)
                putString("shipping_type", shoppingCartV4.shoppingCartData?.selectedCheckoutShippingTypeGroup?.name)
                putDouble("discount", discount)
                // ver is always put as null for cart purchases, whereas trackEcommercePurchase
                // sends the event's own version.
                putString("ver", null)
            }
            // One entry per sale page and SKU combination
            val uniqueItems = LinkedHashMap<Pair<Any?, Any?>, TelreMex>()
            shoppingCartV4.shoppingCartData?.salePageGroupList?.let { groups ->
                for (salePageGroupList in groups) {
                    for (salePage in salePageGroupList.telreMex) {
                        // The first line seen for each pair is kept, in cart order. Two lines with
                        // the same sale page and SKU yield one item with the first line's quantity
                        // and price.
                        if (!uniqueItems.containsKey(Pair(salePage.salePageId, salePage.saleProductSKUId))) {
                            uniqueItems[Pair(salePage.salePageId, salePage.saleProductSKUId)] = salePage
                        }
                    }
                }
            }
            // Sized to the number of unique pairs; the loop below fills every slot, so no null
            // entry reaches the items array.
            val itemBundles = arrayOfNulls<Bundle>(uniqueItems.size)
            uniqueItems.toList().forEachIndexed { index, entry ->
                val salePage = entry.second
                val itemBundle = Bundle().apply {
                    putString("item_id", salePage.salePageId.toString())
                    putString("item_name", salePage.title)
                    putLong("quantity", salePage.qty.toLong())
                    putDouble("price", (salePage.averagePayment ?: BigDecimal.ZERO).toDouble())
                    putString("part_number", salePage.saleProductSkuOuterId)
                }
                itemBundles[index] = itemBundle
            }
            params.putParcelableArray("items", itemBundles)
            it.analytics.logEvent("purchase", params)
        }
        gaTracker?.let {
            val builder = EventTracker.EventBuilder()
            builder.addParam(getCurrency(), "currency")
            builder.addParam(payment, "value")
            builder.addParam(transactionId, "transaction_id")
            builder.addParam(shippingFee, "shipping")
            builder.addParam(couponId, "coupon")
            builder.addParam(discount, "discount")
            builder.addParam(null, "ver")
            builder.setEventName("ecommerce_purchase")
            val map = builder.buildStringParams()
            // GA items are added group by group through putSalePageItems, without the pair dedup
            // applied to the facebookTracker items.
            shoppingCartV4.shoppingCartData?.salePageGroupList?.let { groups ->
                for (salePageGroupList in groups) {
                    it.putSalePageItems(map, salePageGroupList)
                }
            }
            it.dispatcher.sendV2(map, eventId)
        }
        // This static purchase call runs only while memberTracker exists. A null transaction id is
        // passed as empty.
        memberTracker?.let { EmarsysTracker.trackPurchaseFromCart(shoppingCartV4, transactionId ?: "") }
    }

    /**
     * Checkout started from the cart: begin_checkout with the cart's total and its sale pages goes
     * to Firebase and GA; the GA send carries [eventId], the id the Facebook checkout event uses
     * too, so the two can be matched.
     */
    fun logBeginCheckout(shoppingCartV4: ShoppingCartV4, eventId: String) {
        // A missing cart or total gives 0.0.
        val value = shoppingCartV4.shoppingCartData?.totalPayment?.toDouble() ?: 0.0
        facebookTracker?.let {
            // Every cart line becomes an item here, with no dedup, unlike the purchase event.
            val itemBundles = ArrayList<Bundle>()
            shoppingCartV4.shoppingCartData?.salePageGroupList?.forEach { group ->
                for (salePage in group.telreMex) {
                    itemBundles.add(Bundle().apply {
                        putString("item_id", salePage.salePageId.toString())
                        putString("item_name", salePage.title)
                        putLong("quantity", salePage.qty.toLong())
                        putDouble("price", (salePage.averagePayment ?: BigDecimal.ZERO).toDouble())
                    })
                }
            }
            val params = Bundle().apply {
                putString("currency", getCurrency())
                putDouble("value", value)
                putParcelableArray("items", itemBundles.toTypedArray())
            }
            it.analytics.logEvent("begin_checkout", params)
        }
        gaTracker?.let {
            val builder = EventTracker.EventBuilder()
            builder.addParam(getCurrency(), "currency")
            builder.addParam(value, "value")
            builder.setEventName("begin_checkout")
            val map = builder.buildStringParams()
            shoppingCartV4.shoppingCartData?.salePageGroupList?.forEach { group ->
                it.putSalePageItems(map, group)
            }
            it.dispatcher.sendV2(map, eventId)
        }
    }

    /**
     * The cart page was shown: cart_viewed with the cart total and its item count goes to GA and
     * QuantumGraph. Nothing is sent while no cart is loaded.
     */
    fun onViewCart(shoppingCartV4: ShoppingCartV4?) {
        val data = shoppingCartV4?.shoppingCartData ?: return
        val amount = data.totalPayment?.toDouble() ?: 0.0
        // A missing quantity counts as 0 as long as the cart data itself is present.
        val quantity = data.totalQty ?: 0
        gaTracker?.trackCartViewed(amount, quantity)
        crmTracker?.trackCartViewed(amount, quantity)
    }

    /**
     * Reports a purchase described by an EcommercePurchaseEvent, in the same order as
     * trackPurchase. After GA, which may add a staff-sales follow-up, come memberTracker,
     * productTracker and mujiTracker. Unlike trackPurchase it makes its own event id, so every
     * call gets a new one.
     */
    fun trackEcommercePurchase(context: Context, event: EcommercePurchaseEvent) {
        // The id starts with a fixed prefix and ends with a random UUID, so it is never empty and
        // the event_id check below always passes.
        val eventId = generateSessionId()
        // A sale page id that is null or not numeric becomes 0. This keeps the ids aligned by
        // index with the titles passed to joinNames.
        val productIds: List<Int> = event.telreMex?.map { it.salePageId?.toIntOrNull() ?: 0 } ?: emptyList()
        val productTitles: List<String> = event.telreMex?.map { it.title ?: "" } ?: emptyList()
        val contentIds = toJsonArrayString(productIds)
        val description = joinNames(productTitles, productIds)
        val currency = getCurrency()
        val totalQty = event.totalQty ?: 0
        val total = event.totalPayment ?: 0.0
        // A null total, quantity, coupon flag or fee falls back to 0.0, 0, false or 0.0.
        val couponUsed = event.isUsedCoupon ?: false
        val shippingFee = event.shippingFee ?: 0.0
        val purchaseItems = event.telreMex
        val bundle = Bundle()
        bundle.putString("fb_content_type", FacebookEventUtils.productEvent)
        bundle.putString("fb_content_id", contentIds)
        bundle.putString("fb_description", description)
        bundle.putInt("fb_num_items", totalQty)
        bundle.putString("fb_currency", currency)
        bundle.putString("CouponUsed", if (couponUsed) "1" else "0")
        bundle.putDouble("shippingfee", shippingFee)
        bundle.putString("transaction_id", event.transactionId)
        val contentArray = JSONArray()
        for (item in purchaseItems ?: emptyList()) {
            val content = JSONObject()
            try {
                content.put("id", item.salePageId.toString())
                content.put("quantity", item.quantity.toString())
                // Here item_price is the item's averagePayment as given, or 0.0.
                content.put("item_price", item.averagePayment ?: 0.0)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            contentArray.put(content)
        }
        bundle.putString("fb_content", contentArray.toString())
        FacebookManager.getInstance()
        val purchaseCurrency = Currency.getInstance(Locale.TAIWAN)
        if (!StringUtils.isNullOrEmpty(eventId)) {
            bundle.putString("event_id", eventId)
        }
        AppEventsLogger.newLogger(context).logPurchase(BigDecimal.valueOf(total), purchaseCurrency, bundle)

        // Null totals reach crmTracker as 0.0 and 0.
        crmTracker?.trackCheckoutCompleted(event.totalPayment ?: 0.0, event.totalQty ?: 0, event.transactionId, getCurrency())
        val coupon = event.selectedCouponSlaveId
        if (coupon != null) {
            crmTracker?.trackCheckoutCoupon(coupon)
        }
        crmTracker?.trackProductsPurchased(getCurrency(), event.telreMex)

        facebookTracker?.let {
            val params = Bundle().apply {
                putString("currency", getCurrency())
                // Unlike trackPurchase, value, shipping and discount are left out when null
                // instead of being sent as 0.0.
                event.totalPayment?.let { putDouble("value", it) }
                putString("transaction_id", event.transactionId)
                event.shippingFee?.let { putDouble("shipping", it) }
                putString("coupon", event.selectedCouponSlaveId)
                putString("payment_type", event.payTypeName)
                putString("shipping_type", event.shippingTypeName)
                event.discount?.let { putDouble("discount", it) }
                putString("ver", event.ver)
            }
            // One entry per sale page and SKU combination
            val uniqueItems = LinkedHashMap<Pair<String, String>, TrackingSalePage>()
            event.telreMex?.let { items ->
                for (item in items) {
                    // Null ids become empty strings in the key, so all items missing both ids
                    // collapse into one entry.
                    if (!uniqueItems.containsKey(Pair(item.salePageId ?: "", item.skuId ?: ""))) {
                        uniqueItems[Pair(item.salePageId ?: "", item.skuId ?: "")] = item
                    }
                }
            }
            val itemBundles = arrayOfNulls<Bundle>(uniqueItems.size)
            uniqueItems.toList().forEachIndexed { index, entry ->
                val item = entry.second
                val itemBundle = Bundle().apply {
                    // A null salePageId becomes the text null here, because toString is called on
                    // the nullable value.
                    putString("item_id", item.salePageId.toString())
                    putString("item_name", item.title)
                    putLong("quantity", item.quantity ?: 0L)
                    putDouble("price", item.price ?: 0.0)
                    putString("part_number", item.skuOuterId ?: "")
                }
                itemBundles[index] = itemBundle
            }
            params.putParcelableArray("items", itemBundles)
            it.analytics.logEvent("purchase", params)
        }
        gaTracker?.let {
            val builder = EventTracker.EventBuilder()
            builder.addParam(getCurrency(), "currency")
            event.totalPayment?.let { builder.addParam(it, "value") }
            builder.addParam(event.transactionId, "transaction_id")
            event.shippingFee?.let { builder.addParam(it, "shipping") }
            builder.addParam(event.selectedCouponSlaveId, "coupon")
            builder.addParam(event.discount, "discount")
            builder.addParam(event.ver, "ver")
            builder.setEventName("ecommerce_purchase")
            val map = builder.buildStringParams()
            // putCartItems adds the event's items to the map after buildStringParams.
            it.putCartItems(map, event.telreMex)
            val dispatcher = it.dispatcher
            dispatcher.sendV2(map, eventId)

            // The referral data is read from preferences through GA's context. The follow-up event
            // needs both a recent id and a type.
            val referralPreference = IxroRixReferralPreference(it.context)
            IxroRixReferralRepository(referralPreference)
            // A staff referral is only attributed within this time window
            val refEntityId = if (System.currentTimeMillis() - referralPreference.timestamp <= 602000000L) {
                // Inside the time window, an empty stored id still counts as none.
                referralPreference.refEntityId.takeIf { id -> id.isNotEmpty() }
            } else {
                null
            }
            // The type has no time check; only the id is gated by the window.
            val refEntityType = referralPreference.refEntityType.takeIf { type -> type.isNotEmpty() }
            if (refEntityId != null && refEntityType != null) {
                // The follow-up reuses the builder, so it carries every purchase param added above
                // plus the two referral params, under a new event name.
                builder.addParam(refEntityId, "ref_entity_id")
                builder.addParam(refEntityType, "ref_entity_type")
                builder.setEventName("ixrorix_staff_sales")
                // Sent under a freshly generated session id, distinct from the purchase event's
                // id.
                dispatcher.sendV2(builder.buildStringParams(), generateSessionId())
            }
        }
        memberTracker?.let { EmarsysTracker.trackPurchase2(event.transactionId ?: "", event.telreMex) }
        // productTracker gets the transaction id and the raw item list.
        productTracker?.trackPurchase(event.transactionId, event.telreMex)
        mujiTracker?.let {
            val transactionId = event.transactionId
            val items = event.telreMex
            // Needs a transaction id and at least one item; otherwise nothing goes to mujiTracker.
            if (transactionId != null && !items.isNullOrEmpty()) {
                // Items with sale page ids 5 and 9 give ";5,;9".
                val products = items.joinToString(",") { item -> ";" + item.salePageId }
                val fixedParams = mutableMapOf<String, String>()
                fixedParams["&&events"] = "purchase"
                fixedParams["&&v14"] = transactionId
                fixedParams["&&purchaseid"] = transactionId
                fixedParams["&&products"] = products
                it.trackAction("MP:tw:purchase", fixedParams)
            }
        }
    }

    /** A purchase was refunded (reported by the order web page). */
    internal fun trackRefundEvent(data: RefundEventData) {
        // Refund and cancellation differ only in the event name passed on.
        trackOrderReversal("refund", data.transactionId, data.currency, data.totalPrice, data.telreMex)
    }

    /** An order was cancelled (reported by the order web page). */
    internal fun trackCancelOrderEvent(data: CancelOrderEventData) {
        trackOrderReversal("cancel_order", data.transactionId, data.currency, data.totalPrice, data.telreMex)
    }

    /**
     * Sends a refund or cancellation of an order to Firebase and GA, with the order's transaction
     * id, its total and its items; the app's currency is used when none is given.
     */
    private fun trackOrderReversal(
        eventName: String,
        transactionId: String?,
        currency: String?,
        totalPrice: BigDecimal?,
        items: List<TrackingSalePage>?
    ) {
        // A currency given in the data wins over the app setting.
        val currencyCode = currency ?: getCurrency()
        facebookTracker?.let {
            // Each item is built with the same helper as the cart events. A null list gives an
            // empty items array.
            val itemBundles = items.orEmpty().map { item ->
                FirebaseEventTracker.buildItemBundle(item.title, item.salePageId, item.quantity, item.price, item.skuId, item.skuName)
            }
            val params = Bundle().apply {
                putString("transaction_id", transactionId)
                putString("currency", currencyCode)
                totalPrice?.let { price -> putDouble("value", price.toDouble()) }
                putParcelableArray("items", itemBundles.toTypedArray())
            }
            it.analytics.logEvent(eventName, params)
        }
        gaTracker?.let {
            val builder = EventTracker.EventBuilder()
            builder.addParam(transactionId, "transaction_id")
            builder.addParam(currencyCode, "currency")
            totalPrice?.let { price -> builder.addParam(price.toDouble(), "value") }
            builder.setEventName(eventName)
            val map = builder.buildStringParams()
            it.putCartItems(map, items)
            // Sent without an event id.
            TrackEventDispatcher.sendDefault(it.dispatcher, map)
        }
    }

    /**
     * Reports the opened deep link to GA under the dl key. If the URL has a query, it then copies
     * the recognised UTM and click id params into two facebookTracker events.
     */
    fun trackDeepLink(url: Uri) {
        gaTracker?.let {
            val label = url.toString()
            val map = HashMap<String, String>()
            map["dl"] = label
            // An empty id is passed, since the link event has none of its own.
            it.dispatcher.sendV2(map, "")
        }

        if (url.query != null) {
            // A null parse result skips the campaign events. Keys other than the nine listed are
            // ignored.
            val utmInfo: UTMInfo? = UtmParser.parseQueryParams(url)?.run {
                UTMInfo().apply {
                    for ((utmKey, utmValue) in this@run) {
                        when (utmKey) {
                            UtmParam.UTM_CAMPAIGN.key -> this.utmCampaign = utmValue
                            UtmParam.UTM_SOURCE.key -> this.utmSource = utmValue
                            UtmParam.UTM_MEDIUM.key -> this.utmMedium = utmValue
                            UtmParam.UTM_CONTENT.key -> this.utmContent = utmValue
                            UtmParam.UTM_TERM.key -> this.utmTerm = utmValue
                            UtmParam.ACLID.key -> this.utmACLID = utmValue
                            UtmParam.CP1.key -> this.utmCP1 = utmValue
                            UtmParam.GCLID.key -> this.utmGCLID = utmValue
                            UtmParam.FBCLID.key -> this.utmFBCLID = utmValue
                        }
                    }
                }
            }

            utmInfo?.let { uf ->
                facebookTracker?.let {
                    val params = Bundle().apply {
                        putString("campaign", uf.utmCampaign)
                        putString("medium", uf.utmMedium)
                        putString("source", uf.utmSource)
                        putString("content", uf.utmContent)
                        putString("term", uf.utmTerm)
                        putString("aclid", uf.utmACLID)
                        putString("cp1", uf.utmCP1)
                        putString("gclid", uf.utmGCLID)
                        putString("fbclid", uf.utmFBCLID)
                    }
                    it.analytics.logEvent("campaign_parameters", params)
                    // The same bundle is logged under both names.
                    it.analytics.logEvent("campaign_details", params)
                }
            }
        }
    }

    /**
     * Holds the shared instance, id generation, formatting helpers, and the Facebook and crash-log
     * events that need no tracker fields.
     */
    companion object Helper {
        /**
         * Created on first use. The JvmName gives Java callers a sharedInstance() getter,
         * alongside getInstance().
         */
        @get:JvmName("sharedInstance")
        val instance by lazy { AnalyticsTracker() }

        fun getInstance(): AnalyticsTracker {
            return instance
        }

        @JvmStatic
        fun generateSessionId(): String {
            // Joins a fixed prefix, the stored app guid and a random UUID, so ids from one install
            // share their middle part.
            return "afbe" + AppPreferences().getStringPreference("com.torlanix.app.guid") + "-" + UUID.randomUUID()
        }

        @JvmStatic
        fun generateUuid(): String {
            return UUID.randomUUID().toString()
        }

        @JvmStatic
        fun trackScreen(screenName: String) {
            // Only records the screen name with the crash logger; no analytics event is sent.
            CrashLogger.instance.logScreenName(screenName, null)
        }

        @JvmStatic
        fun truncate(original: String): String {
            // Strings under 100 characters pass unchanged. From 100 characters on, the first 97
            // are kept plus three dots, so the result is at most 100 long. A 150-character title
            // becomes 100 characters, and one of exactly 100 also gets cut.
            return if (original.length < 100) {
                original
            } else {
                original.substring(0, 97) + "..."
            }
        }

        @JvmStatic
        fun trackAddPaymentInfo(context: Context?, paymentMethod: String?, eventID: String) {
            val bundle = Bundle()
            bundle.putString("PaymentMethod", paymentMethod)
            // Logged through logEvent2, which takes no value amount.
            FacebookManager.getInstance().logEvent2(context, "fb_mobile_add_payment_info", eventID, bundle)
        }

        /** Formats the items as a JSON-style array of quoted strings. */
        @JvmStatic
        fun toJsonArrayString(list: List<*>): String {
            // [12, 34] gives ["12","34"], an empty list gives [], and a null element becomes
            // "null".
            val builder = StringBuilder("[")
            val size = list.size
            for (i in 0 until size) {
                builder.append("\"")
                builder.append(list[i].toString())
                builder.append("\"")
                if (i < list.size - 1) {
                    builder.append(",")
                }
            }
            return builder.append("]").toString()
        }

        @JvmStatic
        fun getCurrency(): String {
            // Read on every call, so a change to the currency setting shows up in the next event.
            val context = ResourceProviderHolder.getInstance().provider.context
            val settings = LocaleCurrencyHelper.findCurrencyOrDefault(LanguageSettings(context).baseCurrency2)
            return settings.code
        }

        @JvmStatic
        fun joinNames(productNameList: List<String>, productIDList: List<Int>): String {
            // Callers build both lists from the same cart lines, so their sizes match. Only names
            // reach the result, joined by commas without spaces: A and B give "A,B".
            val size = maxOf(productNameList.size, productIDList.size)
            val builder = StringBuilder()
            for (i in 0 until size) {
                val item = productNameList[i]
                val product = productIDList[i]
                builder.append(item)
                if (i < size - 1) {
                    builder.append(",")
                }
            }
            return builder.toString()
        }

        @JvmStatic
        fun getCartProductTitles(shoppingCart: ShoppingCartV4): ArrayList<String> {
            val productTitles = ArrayList<String>()
            // Titles follow cart order line by line, with null titles as empty strings, so index i
            // matches getCartProductIds.
            for (salePageGroupList in shoppingCart.shoppingCartData?.salePageGroupList ?: emptyList()) {
                for (telreMex in salePageGroupList.telreMex) {
                    productTitles.add(telreMex.title.orEmpty())
                }
            }
            return productTitles
        }

        @JvmStatic
        fun getCartProductIds(shoppingCart: ShoppingCartV4): ArrayList<Int> {
            val productIds = ArrayList<Int>()
            for (salePageGroupList in shoppingCart.shoppingCartData?.salePageGroupList ?: emptyList()) {
                for (telreMex in salePageGroupList.telreMex) {
                    // Each id is narrowed with toInt.
                    productIds.add(telreMex.salePageId.toInt())
                }
            }
            return productIds
        }

        /**
         * The CMS home name wins. Otherwise the theme A or default action prefix is joined to the
         * home tab name with no separator.
         */
        @JvmStatic
        fun getHomeScreenName(): String =
            if (CmsConfig.getInstance().hasCms) {
                AppContextHolder.context.resources.getString(StringRes2.ga_category_homepage_cms)
            } else {
                val themeType: ThemeType = ConfigManager.themeType.value
                if (themeType == ThemeType.A) {
                    AppContextHolder.context.resources.getString(StringRes2.ga_action_theme_a) +
                            AppContextHolder.context.resources.getString(StringRes2.ga_screen_name_shop_main_tab_home)
                } else {
                    AppContextHolder.context.resources.getString(StringRes2.ga_action_theme_default) +
                            AppContextHolder.context.resources.getString(StringRes2.ga_screen_name_shop_main_tab_home)
                }

            }

        @JvmStatic
        fun trackRegistration(context: Context?, eventID: String) {
            // The registration method is always the phone-login value from FacebookEventUtils.
            val bundle = Bundle()
            bundle.putString("fb_registration_method", FacebookEventUtils.phoneLoginEvent)
            FacebookManager.getInstance().logEvent2(context, "fb_mobile_complete_registration", eventID, bundle)
        }

        /**
         * Facebook add-to-cart from the product page. fb_content holds the id, quantity and price
         * built by buildItemsJson, and the crash logger gets a breadcrumb.
         */
        @JvmStatic
        fun trackAddToCart(context: Context?, price: Double, salePageId: Int, title: String, quantity: Int, eventID: String) {
            val currency = getCurrency()
            val bundle = Bundle()
            bundle.putString("fb_content_type", FacebookEventUtils.productEvent)
            bundle.putInt("fb_content_id", salePageId)
            bundle.putString("fb_description", title)
            bundle.putString("fb_currency", currency)
            bundle.putString("AddtocartMethod", FacebookEventUtils.addToCartEvent)
            bundle.putString("fb_content", FacebookEventUtils.buildItemsJson(salePageId, quantity, price))
            FacebookManager.getInstance().logEvent(context, "fb_mobile_add_to_cart", price, bundle, eventID)
            CrashLogger.instance.logAddToCart(salePageId, title)
        }

        @JvmStatic
        fun trackSalePage(salePageId: Int, title: String?) {
            CrashLogger.instance.logSalePage(salePageId, title ?: "")
        }

        /**
         * Facebook wishlist add, plus a crash-log entry made of lastScreenName and the
         * add-to-trace action.
         */
        @JvmStatic
        fun trackAddToWishlist(context: Context?, price: Double, salePageId: Int, title: String?, lastScreenName: String?, eventID: String) {
            val currency = getCurrency()
            val bundle = Bundle()
            bundle.putString("fb_content_type", FacebookEventUtils.productEvent)
            bundle.putInt("fb_content_id", salePageId)
            bundle.putString("fb_description", title)
            bundle.putString("fb_currency", currency)
            FacebookManager.getInstance().logEvent(context, "fb_mobile_add_to_wishlist", price, bundle, eventID)
            logGaEvent(lastScreenName, AppContextHolder.context.resources.getString(StringRes2.ga_action_product_page_add_to_trace))
        }

        /**
         * Same Facebook event name as trackAddToCart, but with the checkout method and without
         * fb_content or a crash-log entry.
         */
        @JvmStatic
        fun trackCheckoutAddToCart(context: Context?, price: Double, salePageId: Int, title: String?, eventID: String) {
            val currency = getCurrency()
            val bundle = Bundle()
            bundle.putString("fb_content_type", FacebookEventUtils.productEvent)
            bundle.putInt("fb_content_id", salePageId)
            bundle.putString("fb_description", title)
            bundle.putString("fb_currency", currency)
            bundle.putString("AddtocartMethod", FacebookEventUtils.checkoutEvent)
            FacebookManager.getInstance().logEvent(context, "fb_mobile_add_to_cart", price, bundle, eventID)
        }

        @JvmStatic
        fun logGaEvent(category_name: String?, category_name2: String?) {
            // Kotlin's nullable string concatenation writes a null part as null, so null and x
            // give null_x.
            CrashLogger.instance.logTagged("event", category_name + "_" + category_name2)
        }

        @JvmStatic
        fun logGaEvent3(category_name: String?, category_name2: String?, product_name: String?) {
            CrashLogger.instance.logTagged("event", category_name + "_" + category_name2 + "_" + product_name)
        }

        @JvmStatic
        fun setFacebookUserData(c: Context, email: String?, phone: String?, countryCode: String?) {
            // The phone is sent only when both phone and country code are non-empty; otherwise it
            // is null. A leading zero is stripped as in trackPhone.
            val phoneNumber: String? = if (phone == null || phone.isEmpty() || countryCode == null || countryCode.isEmpty()) null else "$countryCode${removeStartZero(phone)}"
            FacebookManager.getInstance()
            AppEventsLogger.newLogger(c)
            // Only email and phone are set; every other user-data field is passed as null.
            AppEventsLogger.setUserData(email, null, null, phoneNumber, null, null, null, null, null, null)
            // Flushes the logger so events queued so far are sent.
            AppEventsLogger.newLogger(c).flush()
        }

        @JvmStatic
        fun trackLayoutTemplate(category_name: String?) {
            // Logs the layout template category, the theme action and category_name through
            // logGaEvent3, joined by underscores.
            val themeType: ThemeType = ConfigManager.themeType.value
            if (themeType == ThemeType.A) {
                logGaEvent3(
                    AppContextHolder.context.resources.getString(StringRes2.ga_category_layout_template),
                    AppContextHolder.context.resources.getString(StringRes2.ga_action_theme_a),
                    category_name
                )
            } else {
                logGaEvent3(
                    AppContextHolder.context.resources.getString(StringRes2.ga_category_layout_template),
                    AppContextHolder.context.resources.getString(StringRes2.ga_action_theme_default),
                    category_name
                )
            }
        }

        private fun removeStartZero(phone: String): String {
            // Removes one leading zero only: "0912" gives "912", "00912" gives "0912", and a
            // string without a leading zero is unchanged.
            return phone.replaceFirst("^0".toRegex(), "")
        }
    }


}
