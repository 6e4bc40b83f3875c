/*
 * Implements Tracker by forwarding each call, with its arguments unchanged, to AnalyticsTracker;
 * trackPurchase and trackEvent go through AnalyticsTracker.instance, the rest through functions
 * called directly on AnalyticsTracker. The mapping follows the targets, not the interface names:
 * trackPurchase sends a wishlist-add event, trackEvent a wishlist removal, setUserProperty a
 * two-field logGaEvent, getSessionId a newly generated session id, and initialize an
 * add-to-wishlist call with a context. No state is held here.
 */
package analytics

import android.content.Context
import app.tracking.Tracker

class AnalyticsTrackerImpl : Tracker {
    override fun trackScreen(screenName: String): Unit {
        AnalyticsTracker.trackScreen(screenName)
    }

    override fun trackPurchase(value: Double, itemId: String, itemName: String, viewType: String, category: String?, imageUrl: String?, eventId: String): Unit {
        AnalyticsTracker.instance.trackAddToWishlistEvent(
            value,
            itemId,
            itemName,
            viewType,
            category,
            imageUrl,
            eventId
        )
    }

    override fun setUserProperty(category: String, action: String): Unit {
        AnalyticsTracker.logGaEvent(category, action)
    }

    override fun trackEvent(itemId: String, itemName: String, price: Double, brand: String?, category: String?): Unit {
        AnalyticsTracker.instance.trackRemoveFromWishlist(itemId, itemName, price, brand, category)
    }

    override fun getSessionId(): String {
        return AnalyticsTracker.generateSessionId()
    }

    override fun trackAction(category: String, action: String, label: String): Unit {
        AnalyticsTracker.logGaEvent3(category, action, label)
    }

    override fun initialize(context: Context, price: Double, count: Int, itemName: String, pageType: String?, eventId: String): Unit {
        AnalyticsTracker.trackAddToWishlist(context,  price, count, itemName, pageType, eventId)
    }
}
