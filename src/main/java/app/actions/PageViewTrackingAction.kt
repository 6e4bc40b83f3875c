package app.actions

import analytics.AnalyticsTracker
import com.quasatra.app.morpheus.platformevent.actions.tracking.PageViewTrackingPayload

/**
 * Forwards a page-view payload to the tracker; a null payload records nothing.
 */
object PageViewTrackingAction : (PageViewTrackingPayload?) -> Unit {
    override fun invoke(payload: PageViewTrackingPayload?) {
        payload?.also {
            // A QuasaTra page view is never a popup, so it becomes the last screen name.
            AnalyticsTracker.Helper.getInstance().trackViewPage(
                viewType = it.viewType,
                viewTitle = it.viewTitle,
                viewId = it.viewId,
                viewFrom = it.viewFrom,
                viewDetail = it.viewDetail,
                contentSource = it.contentSource,
                isPopup = false,
            )
        }
    }
}
