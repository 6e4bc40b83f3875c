/*
 * On each resumed activity, fetches the FCM token and advertising ID on the IO dispatcher and
 * passes them to GcmRegister.updateRegisterToken. The callback removes itself once a token is
 * stored, the user is not logged in, or Play services are unavailable.
 */
package dynamiclink

import android.app.Activity
import android.app.Application
import android.os.Bundle
import analytics.AdvertisingIdProvider
import app.rx.ErrorHandler
import app.startup3.AppPreferences
import com.torlanix.WelcomePageActivity
import com.torlanix.utils.AppUtils
import com.torlanix.utils.CookieUtils
import firebase.FcmTokenFetcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class GcmRegisterActivityCallback(private val application: Application) :
    Application.ActivityLifecycleCallbacks {
  override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
  override fun onActivityStarted(activity: Activity) {}

  override fun onActivityResumed(activity: Activity) {
    // The welcome page returns without unregistering, so the check runs again on the next resumed
    // activity.
    if (activity is WelcomePageActivity) {
      return
    }

    val appPreferences = AppPreferences()
    val hasGcmToken = appPreferences.hasStringPreference("com.torlanix.gcm.token")

    // Unregistering ends every later check from this instance.
    if (hasGcmToken || !CookieUtils.isLoggedIn(application) || !AppUtils.checkGooglePlayServices(application)) {
      // unregister
      application.unregisterActivityLifecycleCallbacks(this)
      return
    }

    // errors of this launch are not reported
    val reportError = false
    CoroutineScope(Dispatchers.IO).launch {

      try {
        // bind gcm token
        val token = FcmTokenFetcher().fetchToken()

        // fetch Advertising ID
        val advertisingIdProvider = AdvertisingIdProvider.getInstance()
        val advertisingId = advertisingIdProvider.getAdvertisingId()

        // An empty or null token ends the coroutine without contacting the server.
        if (token == null || token.isEmpty()) {
          return@launch
        }

        val register = GcmRegister(application)
        // A null advertising ID makes !! throw. Like every other error here, it is caught and
        // dropped because reportError is false.
        register.updateRegisterToken(token, advertisingId!!)
      } catch (throwable: Throwable) {
        if (reportError) {
          ErrorHandler.handleError(throwable)
        }
      }
    }
  }

  override fun onActivityPaused(activity: Activity) {}
  override fun onActivityStopped(activity: Activity) {}
  override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
  override fun onActivityDestroyed(activity: Activity) {}
}
