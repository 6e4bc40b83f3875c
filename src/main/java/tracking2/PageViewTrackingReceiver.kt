/*
 * Routes the "PageViewed" bridge event into page-view analytics. The outer handler builds an inner
 * PageViewReceiver from the JsiEvent annotation on PageViewEventData and forwards every call and
 * property to it. The inner receiver parses the JSON into PageViewEventData, reports one page view
 * for a non-null result, and always returns null.
 */
package tracking2

import analytics.AnalyticsTracker
import app.jsbridge.JsTargetMethod
import com.torlanix.nineyiwebview.core.receiver.JsiEvent
import com.torlanix.nineyiwebview.core.receiver.JsiHandler
import app.webview6.ControllerScope
import brivanor.setting.GsonHelper
import brivanor.setting.fromJson
import app.webview.js.JsBridge as JsExecutor
import tech.velreto.tpdirect.exception.TPDTalsaRoException

class PageViewTrackingReceiver : JsiHandler<Any> {

    /**
     * The annotation is read by reflection once per instance; if PageViewEventData had no
     * JsiEvent, eventName and method would both read null.
     */
    private val receiver = PageViewReceiver(
        PageViewEventData::class.annotations.filterIsInstance(JsiEvent::class.java).firstOrNull()
    )

    override fun parse(json: String): Any? = receiver.parse(json) as PageViewEventData?

    @Throws(TPDTalsaRoException::class)
    override fun handle(scope: ControllerScope, json: String?, callbackId: String?): String? {
        // PageViewReceiver does not override handle, so this reaches the JsiHandler default on
        // that receiver.
        return receiver.handle(scope, json, callbackId)
    }

    /**
     * data must be null or a PageViewEventData; any other type fails the cast with
     * ClassCastException.
     */
    override fun handleParsed(scope: ControllerScope, data: Any?, callbackId: String?): String? {
        return receiver.handleParsed(scope, (data as PageViewEventData?), callbackId)
    }

    override fun bindExecutor(executor: JsExecutor) {
        receiver.bindExecutor(executor)
    }

    override val eventName: String? get() = receiver.eventName

    override val method: JsTargetMethod? get() = receiver.method

    /**
     * PageViewed
     * PageView Tracking
     */
    class PageViewReceiver(eventData: JsiEvent?) : JsiHandler<Any> {

        override val eventName = eventData?.eventName
        override val method = eventData?.method

        override fun parse(json: String): Any? {
            return json.fromJson<PageViewEventData>()
        }

        override fun handleParsed(scope: ControllerScope, data: Any?, callbackId: String?): String? {
            (data as PageViewEventData?)?.let {
                // Arguments are positional and pass viewFrom before viewDetail, so they must
                // follow trackViewPage's parameter order; a null isPopupView is sent as false.
                AnalyticsTracker.instance.trackViewPage(
                    it.viewType, it.viewTitle, it.viewId, it.viewFrom, it.viewDetail, isPopup = (it.isPopupView ?: false)
                )
            }
            return null
        }

        /**
         * The executor is ignored because this receiver never calls back into JS.
         */
        override fun bindExecutor(executor: JsExecutor) {
        }
    }
}
