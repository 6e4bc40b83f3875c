/*
 * Sends Firebase Analytics events for content selection and for screen and popup views, and builds
 * item bundles for other events. The FirebaseAnalytics instance is created lazily on first use. If
 * a login session exists at that moment, it is tagged with the stored member code as the user id
 * and as the "uid" property. Each event method packs its arguments into a Bundle under standard
 * Firebase keys or custom view_* and content_* keys, then logs it on that shared instance.
 */
package analytics

import android.os.Bundle
import app.location.AccountGate
import app.startup3.AppContextHolder
import app.startup3.AppPreferences
import com.google.firebase.analytics.FirebaseAnalytics

class FirebaseEventTracker {
    /**
     * The lazy block runs only once, so a login or logout after first use does not change the user
     * id set here.
     */
    val analytics: FirebaseAnalytics by lazy {
        FirebaseAnalytics.getInstance(AppContextHolder.application).apply {
            if (AccountGate.hasLoginSession()) {
                AppPreferences().apply {
                    setUserId(memberCode)
                    setUserProperty("uid", memberCode)
                }
            }
        }
    }

    fun trackSelectContent(
        contentType:String?,
         itemId:String?,
         itemName:String?,
         viewType:String?,
         viewId:String?,
         viewTitle:String?,
         contentLink:String? =null,
         contentSource:String? =null,
         itemListId:String?=null,
    ){
        // Type, item, view and content_link values are always put, nulls included. content_source
        // and the item list id are added only when given.
        val bundle = Bundle().apply {
            putString(
                FirebaseAnalytics.Param.CONTENT_TYPE,contentType
            )
            putString(
                FirebaseAnalytics.Param.ITEM_ID,itemId
            )
            putString(
                FirebaseAnalytics.Param.ITEM_NAME,itemName
            )
            putString(
                "view_type",viewType
            )
            putString(
                "view_id",viewId
            )
            putString(
                "view_title",viewTitle
            )
            putString(
                "content_link",contentLink
            )
            contentSource?.let {
                putString(
                    "content_source",contentSource
                )
            }
            itemListId?.let {
                putString(FirebaseAnalytics.Param.ITEM_LIST_ID,itemListId)
            }
        }
        analytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT,bundle)
    }
    fun logViewEvent(
        eventName: String?,
        productName: String?,
        productId: String?,
        viewFrom: String?,
        isView: Boolean = false,
        url: String? = null,
        previousUrl: String? = null,
        contentSource: String? = null
    ) {
        // Names the current screen after eventName before logging, using whichever activity
        // AppContextHolder holds as current.
        analytics.setCurrentScreen(AppContextHolder.currentActivity,eventName,null)
        val bundle = Bundle().apply {
            putString("view_type", eventName)
            putString("view_title", productName)
            putString("view_id", productId)
            putString("view_from", viewFrom)
            url?.let {
                putString("view_url", it)
            }
            previousUrl?.let {
                putString(
                    "view_previous_url",
                    it
                )
            }
            contentSource?.let {
                putString(
                    "content_source",
                    contentSource
                )
            }
        }
        // isView chooses the event name: true logs popup_view, and false (the default) logs view,
        // with the same bundle.
        if (isView) {
            analytics.logEvent("popup_view", bundle)
        } else {
            analytics.logEvent("view", bundle)
        }
    }
    companion object {
        /**
         * Name and id are always set. Quantity, price and the sku fields appear only when
         * non-null, so buildItemBundle("Tea", "7") holds just two entries.
         */
        fun buildItemBundle(
            itemName: String?,
            itemId: String?,
            quantity: Long? = null,
            price: Double? = null,
            skuId: String? = null,
            skuName: String? = null
        ): Bundle {
            return Bundle().apply {
                putString(FirebaseAnalytics.Param.ITEM_NAME, itemName)
                putString(FirebaseAnalytics.Param.ITEM_ID, itemId)
                quantity?.let { putLong(FirebaseAnalytics.Param.QUANTITY, it) }
                price?.let { putDouble(FirebaseAnalytics.Param.PRICE, it) }
                skuId?.let { putString("sku_id", it) }
                skuName?.let { putString("sku_name", it) }
            }
        }
    }
}
