/*
 * Reports a wishlist removal to the analytics tracker for each delete-favourite tracking payload
 * it is invoked with.
 */
package app.actions

import analytics.AnalyticsTracker
import com.quasatra.app.morpheus.platformevent.actions.tracking.DeleteFavTrackingPayload

class DeleteFavTracker : (DeleteFavTrackingPayload?) -> Unit {
    companion object {
        val instance = DeleteFavTracker()
    }

    override fun invoke(payload: DeleteFavTrackingPayload?) {
        // A null payload still sends the event, with every field null.
        AnalyticsTracker.getInstance().trackRemoveFromWishlist(
            payload?.itemId,
            payload?.itemName,
            payload?.price,
            null,
            null
        )
    }
}
