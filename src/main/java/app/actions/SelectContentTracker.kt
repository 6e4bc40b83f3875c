/*
 * Turns a select-content tracking payload into a custom analytics event. The class implements a
 * function type, so its shared instance can be passed wherever such a callback is expected, and
 * invoking it forwards the payload's nine fields, in a fixed positional order, to the
 * AnalyticsTracker singleton.
 */
package app.actions

import analytics.AnalyticsTracker
import com.quasatra.app.morpheus.platformevent.actions.tracking.SelectContentTrackingPayload

class SelectContentTracker : (SelectContentTrackingPayload?) -> Unit {
    companion object {
        /**
         * One stateless instance, created with the companion object, serves every caller.
         */
        val instance = SelectContentTracker()
    }

    /**
     * A null payload sends no event; otherwise every field is passed through unchanged, including
     * nulls.
     */
    override fun invoke(payload: SelectContentTrackingPayload?) {
        payload?.also { content ->
            AnalyticsTracker.getInstance().trackCustomEvent(
                content.contentType,
                content.itemId,
                content.itemName,
                content.viewType,
                content.viewId,
                content.viewTitle,
                content.contentLink,
                content.contentSource,
                content.itemListId
            )
        }
    }
}
