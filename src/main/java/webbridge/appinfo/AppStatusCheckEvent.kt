/*
 * Web bridge event named Check3rdPartyAppStatus under the AppInfo target; Gson reads its single
 * appName field from the appName key.
 */
package webbridge.appinfo

import app.jsbridge.JsTargetMethod
import com.google.gson.annotations.SerializedName
import com.torlanix.nineyiwebview.core.receiver.JsiEvent

@JsiEvent(eventName = "Check3rdPartyAppStatus", method = JsTargetMethod.AppInfo)
data class AppStatusCheckEvent(
    @SerializedName("appName")
    val appName: String
) {
    // Keeps the event name in the string form
    override fun toString(): String = "Check3rdPartyAppStatus(appName=$appName)"
}
