/*
 * Registers this device for push messages: it loads the device ID, fetches an FCM token, and, when
 * Google Play Services pass the check, sends both to GcmRegister; otherwise it records an
 * exception with the crash logger.
 */
package welcomepage

import com.torlanix.utils.AppUtils
import com.torlanix.utils.CookieUtils
import dynamiclink.GcmRegister
import firebase.FcmTokenFetcher
import app.image.CrashLogger
import kotlinx.coroutines.Dispatchers

class RegisterTask(
    private val viewModel: WelcomePageViewModel
) {

    suspend operator fun invoke() {

        val repo = viewModel.repo
        val deviceId = repo.loadDeviceId(Dispatchers.IO)
        val token = FcmTokenFetcher().fetchToken()

        val context = repo.context

        if (AppUtils.checkGooglePlayServices(context)) {
            // Without an FCM token (the fetch failed and was logged) there is nothing to register.
            if (token == null) return

            val loggedIn = CookieUtils.isLoggedIn(context)

            // Logged-out sessions register for the first time; logged-in ones update the token
            // already registered.
            if (!loggedIn) {
                GcmRegister(context).registerFirstTime(token, deviceId)
            } else {
                GcmRegister(context).updateRegisterToken(token, deviceId)
            }

        } else {
            CrashLogger.getInstance().recordException(
                Exception("google play service too old")
            )
        }
    }
}
