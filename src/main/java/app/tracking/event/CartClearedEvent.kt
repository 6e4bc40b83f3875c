/*
 * Field-less marker for the CartCleared tracking event; it carries no payload.
 */
package app.tracking.event

import com.torlanix.nineyiwebview.core.receiver.JsiEvent
import app.jsbridge.JsTargetMethod

@JsiEvent(eventName = "CartCleared", method = JsTargetMethod.Tracking)
class CartClearedEvent
