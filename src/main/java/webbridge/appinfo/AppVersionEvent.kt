/*
 * Bridge event with no arguments, registered as GetAppVersion under the AppInfo target.
 */
package webbridge.appinfo

import app.jsbridge.JsTargetMethod
import com.torlanix.nineyiwebview.core.receiver.JsiEvent

@JsiEvent(eventName = "GetAppVersion", method = JsTargetMethod.AppInfo)
internal object  AppVersionEvent
