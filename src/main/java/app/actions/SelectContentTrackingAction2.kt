package app.actions

import analytics.AnalyticsTracker
import com.quasatra.app.morpheus.platformevent.actions.tracking.SelectContentTrackingPayload

class SelectContentTrackingAction2 : (SelectContentTrackingPayload?) -> Unit {
    companion object {
        val instance = SelectContentTrackingAction2()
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
