/*
 * Reports an add-to-wishlist event twice, through the tracker's static and instance methods, tying
 * both reports to one freshly generated session id.
 */
package app.actions

import analytics.AnalyticsTracker
import com.quasatra.app.morpheus.platformevent.actions.tracking.InsertFavTrackingPayload

class InsertFavTracker : (InsertFavTrackingPayload?) -> Unit {
    companion object {
        val instance = InsertFavTracker()
    }

    override fun invoke(payload: InsertFavTrackingPayload?) {
        // Generated once, so both reports carry the same session id.
        val sessionId = AnalyticsTracker.generateSessionId()
        // A missing price becomes 0.0, and an item id that is not a whole number becomes 0; for
        // example, "A12" gives 0.
        AnalyticsTracker.trackAddToWishlist(
            AppContextHolder.getAppContext(),
            payload?.price ?: 0.0,
            payload?.itemId?.toIntOrNull() ?: 0,
            payload?.itemName,
            null,
            sessionId
        )
        AnalyticsTracker.getInstance().trackAddToWishlistEvent(
            payload?.price,
            payload?.itemId,
            payload?.itemName,
            payload?.viewType,
            null,
            null,
            sessionId
        )
    }
}
