/*
 * Handles PageViewed events by delegating to a private PageViewHandler. That handler is built with
 * the JsiEvent annotation of DcPageViewEventData. It parses the JSON through GsonHelper and
 * reports every page view to AnalyticsTracker as a non-popup view. Then, only when contentSource
 * names TwIxrorix, it updates the entityStore of the brand tracking helper. Detail pages write the
 * entity id, entity type and update time, while list pages write only the update time.
 */
package tracking

import analytics.AnalyticsTracker
import app.jsbridge.JsTargetMethod
import app.webview.js.JsBridge
import com.torlanix.nineyiwebview.core.receiver.JsiEvent
import com.torlanix.nineyiwebview.core.receiver.JsiHandler
import app.analytics.TrackingHelper as BrandTrackingHelper
import er.ContentSource
import er.IxrorixPage
import app.webview6.ControllerScope
import brivanor.setting.GsonHelper

/**
 * Handler for the PageViewed tracking event.
 *
 * Reports the page view and, for staff board pages, stores the viewed entity.
 */
class PageViewReceiver(
    brandTrackingHelper: BrandTrackingHelper
) : JsiHandler<DcPageViewEventData> {

    /**
     * If the annotation is missing, the handler gets null and its eventName and method are null.
     */
    private val handler = PageViewHandler(
        DcPageViewEventData::class.annotations.filterIsInstance<JsiEvent>().firstOrNull(),
        brandTrackingHelper
    )

    override val eventName: String? get() = handler.eventName
    override val method: JsTargetMethod? get() = handler.method

    override fun parse(json: String): DcPageViewEventData? = handler.parse(json)

    override fun handleParsed(
        controllerScope: ControllerScope,
        event: DcPageViewEventData?,
        callback: String?,
    ): String? = handler.handleParsed(controllerScope, event, callback)

    override fun bindExecutor(executor: JsBridge) = handler.bindExecutor(executor)

    private class PageViewHandler(
        event: JsiEvent?,
        private val brandTrackingHelper: BrandTrackingHelper,
    ) : JsiHandler<DcPageViewEventData> {

        override val eventName: String? = event?.eventName
        override val method: JsTargetMethod? = event?.method

        override fun bindExecutor(executor: JsBridge) {}

        override fun parse(json: String): DcPageViewEventData? {
            return GsonHelper.fromJson2(json, "json", json, DcPageViewEventData::class.java)
        }

        override fun handleParsed(
            controllerScope: ControllerScope,
            event: DcPageViewEventData?,
            callback: String?,
        ): String? {
            // A null event skips all tracking and store updates, and the method returns null.
            event?.let { data ->

                // Page view analytics
                AnalyticsTracker.Helper.getInstance().trackViewPage(
                    data.viewType,
                    data.viewTitle,
                    data.viewId,
                    data.viewFrom,
                    contentSource = data.contentSource,
                    isPopup = false,
                )

                // Staff board entity info
                // viewType selects the staff board page, viewId is the entity id.
                // Only detail pages store the entity; list pages only refresh the update time.
                val viewType = data.viewType
                val viewId = data.viewId
                val contentSource = data.contentSource

                // Matches the enum name without regard to case, so "twixrorix" selects TwIxrorix.
                // A null or unknown contentSource gives false.
                val isIxrorix = ContentSource.entries.firstOrNull {
                    it.name.equals(contentSource, true)
                } == ContentSource.TwIxrorix

                // Because let is inline, this returns from handleParsed itself, after the page
                // view has already been tracked.
                if (!isIxrorix) return null

                // Matches viewType exactly, with case counted. An unknown or null viewType gives
                // null, so both flags below are false and the store is left unchanged.
                val ixrorixPage = IxrorixPage.entries.firstOrNull {
                    it.name == viewType
                }
                val isDetailPage = ixrorixPage == IxrorixPage.SBStylingDetail
                        || ixrorixPage == IxrorixPage.SBVideoDetail
                // SBProfileDetail is grouped with the list pages, so it only refreshes the update
                // time and stores no entity.
                val isListPage = ixrorixPage == IxrorixPage.SBStylingList
                        || ixrorixPage == IxrorixPage.SBVideoList
                        || ixrorixPage == IxrorixPage.SBProfileDetail

                val entityStore = brandTrackingHelper.entityStore

                // A null viewId keeps whatever entityId was stored before. Whenever isDetailPage
                // is true, ixrorixPage is non-null, so the type is always written.
                if (isDetailPage) {
                    // Detail pages store the entity id and page type
                    if (viewId != null) entityStore.entityId = viewId
                    if (ixrorixPage != null) entityStore.entityType = ixrorixPage.page
                }

                // Both detail and list pages record the current wall-clock time in milliseconds.
                if (isDetailPage || isListPage) {
                    entityStore.entityUpdateTime = System.currentTimeMillis()
                }
            }
            // The handler never returns a value to the callback.
            return null
        }
    }
}
