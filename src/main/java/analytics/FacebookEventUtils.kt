/*
 * Provides helpers for Facebook App Events: localized event labels, a JSON builder for an item
 * payload, a lookup into the SDK's stored user data, and an initiated-checkout logger. The labels
 * are read from string resources once, when the object is first touched, so
 * AppContextHolder.appContext must already be set by then. logInitiatedCheckout sends its event
 * through FacebookManager and uses productEvent as the content type.
 */
package analytics

import android.content.Context
import android.os.Bundle
import app.startup3.AppContextHolder
import app.promotion.StringRes2
import com.facebook.appevents.AppEventsConstants
import com.facebook.appevents.AppEventsLogger
import facebooksdk.FacebookManager
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

object FacebookEventUtils {
    val addToCartEvent = AppContextHolder.appContext.getString(StringRes2.fb_event_add_shopping_cart)
    val checkoutEvent = AppContextHolder.appContext.getString(StringRes2.fb_event_shopping_cart_checkout)
    val phoneLoginEvent = AppContextHolder.appContext.getString(StringRes2.fb_event_phone_login)
    val fbLoginEvent = AppContextHolder.appContext.getString(StringRes2.fb_event_fb_login)
    val lineLoginEvent = AppContextHolder.appContext.getString(StringRes2.fb_event_line_login)
    val productEvent = AppContextHolder.appContext.getString(StringRes2.fb_event_product)

    /**
     * Yields a JSON array with one object. The id and quantity are written as strings and the
     * price as a number, so (12, 3, 99.5) gives id "12", quantity "3" and item_price 99.5.
     */
    fun buildItemsJson(id: Int, quantity: Int, itemPrice: Double): String {
        val jsonArray = JSONArray()
        val jsonObject = JSONObject()
        try {
            jsonObject.put("id", id.toString())
            jsonObject.put("quantity", quantity.toString())
            jsonObject.put("item_price", itemPrice)
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        jsonArray.put(jsonObject)
        return jsonArray.toString()
    }

    fun getUserDataValue(context: Context, key: String): String {
        FacebookManager.getInstance()
        var value = ""
        try {
            AppEventsLogger.newLogger(context)
            val userData = AppEventsLogger.getUserData()
            // If the user data can't be parsed or the key is missing, a JSONException is thrown
            // and caught below, and the result stays an empty string.
            val jsonObject = JSONObject(userData)
            value = jsonObject.getString(key)
        } catch (e: JSONException) {
            // do nothing
        }

        return value
    }

    fun logInitiatedCheckout(
        context: Context?,
        contentId: String?,
        description: String?,
        currency: String?,
        numItems: Int,
        price: Double?,
        eventId: String
    ) {
        // Nullable arguments are stored as null entries in the bundle; they are not left out.
        val params = Bundle().apply {
            putString(AppEventsConstants.EVENT_PARAM_CONTENT_TYPE, productEvent)
            putString(AppEventsConstants.EVENT_PARAM_CONTENT_ID, contentId)
            putString(AppEventsConstants.EVENT_PARAM_DESCRIPTION, description)
            putInt(AppEventsConstants.EVENT_PARAM_NUM_ITEMS, numItems)
            putString(AppEventsConstants.EVENT_PARAM_CURRENCY, currency)
        }
        // A null price is logged with a value of 0.0, and eventId is passed along with the event.
        FacebookManager.getInstance().logEvent(
            context,
            AppEventsConstants.EVENT_NAME_INITIATED_CHECKOUT,
            price ?: 0.0,
            params,
            eventId
        )
    }
}
