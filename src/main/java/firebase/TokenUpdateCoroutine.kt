/*
 * Registers a non-empty FCM token with the advertising ID through GcmRegister, reporting errors
 * only when reportErrors is true.
 */
package firebase

import analytics.AdvertisingIdProvider
import app.rx.ErrorHandler
import dynamiclink.GcmRegister

/**
 * Coroutine runner to update FCM token for the app.
 */
suspend fun updateFirebaseToken(reportErrors: Boolean, contextHolder: FirebaseServiceTokenUpdater, token: String?) {
    // If the advertising ID lookup throws, the function returns without registering anything.
    val advertisingId = try {
        AdvertisingIdProvider.getInstance().adInfo.id
    } catch (err: Throwable) {
        if (reportErrors) {
            ErrorHandler.handleError(err)
        }
        return
    }

    try {
        if (token.isNullOrEmpty()) {
            return
        }
        // A null advertising ID makes the !! throw, which the catch below handles like any
        // failure.
        GcmRegister(contextHolder.context).updateRegisterToken(token, advertisingId!!)
    } catch (err: Throwable) {
        if (reportErrors) {
            ErrorHandler.handleError(err)
        }
    }
}
