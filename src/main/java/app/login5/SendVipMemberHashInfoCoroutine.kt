/*
 * Fetches the member's hash info and, when the return code is API0001 and a hashed phone is
 * present, sets it as the Emarsys contact, but only if the analytics member tracker exists. Any
 * Throwable is caught and passed to ErrorHandler only when isLogin is true; otherwise it is
 * dropped.
 */
package app.login5

import analytics.AnalyticsTracker
import analytics.EmarsysTracker
import api2.ApiReturnCode
import app.rx.ErrorHandler

class SendVipMemberHashInfoCoroutine(private val isLogin: Boolean) {
    suspend fun send() {
        try {
            val response = VIPMemberHashInfoRepo().getVIPMemberHashInfo()
            // A null response compares unequal here, so it is skipped like any other code.
            val isValid = response?.returnCode == ApiReturnCode.API0001.toString()
            val shouldProceed = isValid
            if (shouldProceed) {
                val data = response?.data
                val phone = data?.phoneHashed
                if (phone != null) {
                    val instance = AnalyticsTracker.getInstance()
                    val shouldLog = instance.memberTracker != null
                    if (shouldLog) {
                        EmarsysTracker.setContact(phone)
                    }
                }
            }
        } catch (error: Throwable) {
            if (isLogin) {
                ErrorHandler.handleError(error)
            }
        }
    }
}
