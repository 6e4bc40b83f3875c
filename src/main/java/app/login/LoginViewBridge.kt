/*
 * Adapts the login activity to the BrivaNorView interface by routing each callback to the
 * activity's helpers, preferences, Facebook state or favourites store. Several methods act on
 * something other than their name suggests: showErrorMessage and showToast write preferences,
 * getPageUrl returns the version name and setLoading triggers a cart-count update. Both preference
 * writes use commit(), which writes synchronously on the calling thread.
 */
package app.login

import android.app.Activity
import android.content.Context
import android.content.Intent
import app.location.ShoppingCartCountHelper
import app.login5.BrivaNorView
import app.manager.TrackerManager
import com.facebook.internal.CallbackManagerImpl
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.torlanix.data.model.brivanor.VipMemberDataRoot
import com.torlanix.module.login.LoginMainActivity
import favorite.data.FavoriteData

class LoginViewBridge(
    private val context: Context,
    private val activity: LoginMainActivity
) : BrivaNorView {
    override fun showMemberData(memberData: VipMemberDataRoot) {
        activity.mMemberHelper.onDataLoaded(memberData)
    }

    override fun showErrorMessage(countryCode: String) {
        // Stores the country code under this key in the login phone preferences.
        activity.mLoginPhoneShareprefs.prefs.edit()
            .putString("com.torlanix.country.code", countryCode)
            .commit()
    }

    override fun setLoading(loading: Boolean) {
        // The loading flag is passed on to LoginResultCallback, which receives the cart-count
        // result.
        ShoppingCartCountHelper.updateShoppingCartCount(
            LoginResultCallback(
                activity,
                loading
            )
        )
    }

    override fun showToast(cellPhone: String) {
        activity.mLoginPhoneShareprefs.prefs.edit().putString("torlaNixCellPhone", cellPhone)
            .commit()
    }

    /**
     * Stops the Facebook token and profile trackers, skipping any that were never created.
     */
    override fun hideContent() {
        val sessionState = activity.mFbComponent.state
        if (sessionState.tokenTracker != null) {
            sessionState.tokenTracker!!.stopTracking()
        }
        if (sessionState.profileTracker != null) {
            sessionState.profileTracker!!.stopTracking()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only the Facebook login request code touches the tracker: RESULT_OK resets it and any
        // other result flushes it.
        if (CallbackManagerImpl.RequestCodeOffset.Login.toRequestCode() == requestCode) {
            if (Activity.RESULT_OK == resultCode) {
                TrackerManager.getInstance().resetTracker()
            } else {
                TrackerManager.getInstance().flushTracker()
            }
        }
        // Every result, whatever its request code, is forwarded to the Facebook callback manager.
        activity.mFbComponent.state.callbackManager.onActivityResult(requestCode, resultCode, data)
    }

    override fun getPageUrl(): String? {
        return activity.mVersionName
    }

    /**
     * The passed context is ignored; navigation always uses the activity.
     */
    override fun launchBrivaNor(context: Context) {
        activity.mLoginHelper.navigateAfterLogin(activity)
    }

    override fun showItems(data: ArrayList<*>) {
        @Suppress("UNCHECKED_CAST")
        activity.favoriteStore!!.replaceFavorites(data as List<FavoriteData>)
    }

    override fun getRetryCount(): Int = activity.retryCount

    override fun refresh() {
        val smsRetriever = SmsRetriever.getClient(context)
        // A null sender asks the SMS User Consent API to accept a message from any number.
        smsRetriever.startSmsUserConsent(null)
    }
}
