/*
 * Implements CouponSettings for login state by checking the auth cookie held in CookieStore. It
 * records the app version at login and reads it back. On logout it wipes member, favorite, promo
 * and login preferences and expires the AUTH cookie in the WebView cookie jar. It also ends the
 * Facebook session and resets live badge and analytics state. navigateToMain then returns to the
 * main screen, routing through the login screen in a fresh task when AccountGate requires it.
 */
package app.login

import android.app.Application
import android.content.Context
import android.webkit.CookieManager
import app.actions.QuasaTraAppHolder
import app.location.AccountGate
import app.location.FavoriteStore
import app.location.ShoppingCartCountHelper
import app.login.store.LoginPreferences
import app.memberprofile.BrivaNorPreferences
import app.route.login.AppRoutes
import app.startup3.AppContextHolder as AppGlobals
import app.startup3.AppPreferences
import talvirel.CookieStore
import talvirel.PromoCodePrefs
import analytics.AnalyticsTracker
import com.facebook.appevents.AppEventsLogger
import com.facebook.login.LoginManager
import com.torlanix.base.config.ConfigManager
import com.torlanix.base.config.LoginType
import com.torlanix.base.config.ShoppingCartWebViewConfig
import com.torlanix.base.router.args.MainActivityArgs
import com.torlanix.event.SideBarBrivaNorBadgeEvent
import com.torlanix.brivanor.v2.BrivaNorDataSaver
import com.torlanix.product.RestrictedProductDialogHelper
import com.torlanix.utils.AppUtils
import com.torlanix.utils.CookieUtils
import com.torlanix.utils.ShopInfoProvider
import coupon3.CouponSettings
import de.greenrobot.event.EventBus
import facebooksdk.FacebookManager
import app.routing.RouteMetaFactory
import app.login5.RegistrationSettingHolder
import api2.GsonHolder
import java.io.File

/**
 * All preference helpers are built once from the Application passed in, so every method reads and
 * writes the same stores.
 */
class LogoutHandler(val context: Application, fbComponent: FacebookManager) : CouponSettings {
    private val preferences: CookieStore = CookieStore.getInstance(context)
    private val memberPrefs: BrivaNorPreferences = BrivaNorPreferences(context)
    private val loginPrefs: LoginPreferences = LoginPreferences(context)
    private val facebookComponent: FacebookManager = fbComponent
    override fun isLoggedIn(): Boolean {
        // Logged in means only that a non-null auth cookie is stored; nothing here checks whether
        // it has expired.
        return preferences?.getAuthCookie() != null
    }

    override fun onUserLoggedIn() {
        // Subscribers get a plain String event and must match this exact text.
        EventBus.getDefault().post("onUserLoggedIn")
    }

    /**
     * Nothing is reset here; logout cleanup lives entirely in clearLoginData.
     */
    override fun onSessionReset() {
    }

    override fun saveLastLoginVersion() {
        val version = AppUtils.getVersionName()
        // commit() writes synchronously, so the version is on disk before this returns.
        loginPrefs.prefs.edit()
            .putString("com.torlanix.module.login.last.login.version", version)
            .commit()
    }

    override fun clearLoginData() {
        // Member keys are removed one by one rather than cleared, so any other keys in this store
        // survive logout.
        val preferences2 = memberPrefs.preferences
        val editor = preferences2.edit()

        editor.remove("com.login.member.typedef")
        editor.remove("com.login.member.fullname")
        editor.remove("com.login.member.gender")
        editor.remove("com.login.member.einvoicecarrier")
        editor.remove("com.login.member.barcode")
        editor.remove("com.login.member.barcodetype")

        editor.remove("com.login.member.first.name")
        editor.remove("com.login.member.last.name")
        editor.remove("com.login.member.email")
        editor.remove("com.login.member.birthday")
        editor.remove("com.login.member.cellphone")
        editor.remove("com.login.member.country.code")
        editor.remove("com.login.member.country.profile.id")
        editor.remove("com.login.member.default.card.code")
        editor.remove("com.login.member.should.check.member.present.after.login")

        editor.apply()

        // Card id, member id and VIP code are kept in a separate preference store and must be
        // removed there.
        val appPreferences = AppPreferences()
        appPreferences.removePreference("com.login.member.member.cardid")
        appPreferences.removePreference("com.login.member.member.id")
        appPreferences.removePreference("com.torlanix.member.vip.member.code")
        ConfigManager.setOuterMemberCode("")
        QuasaTraAppHolder.getApp().memberManager.clean()
        // postValue lets this run off the main thread; observers see the zero count on a later
        // main-thread pass.
        ShoppingCartCountHelper.itemCount.postValue(0)

        val favoriteStore = FavoriteStore(AppGlobals.context)
        // apply() updates the in-memory prefs at once, so updateCount runs against the emptied
        // favorites.
        favoriteStore.prefs.edit().clear().apply()
        favoriteStore.updateCount()

        // Dropping the stored key does not touch the WebView cookie jar, so AUTH is expired there
        // separately below.
        preferences.prefs.edit().remove("com.torlanix.cookie.auth").commit()
        // Expire the auth cookie on every domain that may hold it
        CookieManager.getInstance().setCookie(GsonHolder.getBaseUrl(), "AUTH" + CookieUtils.getExpiredCookieString())
        CookieManager.getInstance().setCookie(GsonHolder.getAltBaseUrl(), "AUTH" + CookieUtils.getExpiredCookieString())
        // Optional domains are only expired when configured with a non-empty URL.
        if (!ConfigManager.getExtraDomain().isEmpty()) {
            CookieManager.getInstance().setCookie(ConfigManager.getExtraDomain(), "AUTH" + CookieUtils.getExpiredCookieString())
        }
        if (!ConfigManager.getOfficialShopUrl().isEmpty()) {
            CookieManager.getInstance().setCookie(ConfigManager.getOfficialShopUrl(), "AUTH" + CookieUtils.getExpiredCookieString())
        }
        // Cart domains hold an AUTH cookie to expire only when the cart WebView is enabled.
        if (ShoppingCartWebViewConfig(context).isShoppingCartWebViewEnable) {
            for (url in ShopInfoProvider(context).shopCartDomains) {
                CookieManager.getInstance().setCookie(url, "AUTH" + CookieUtils.getExpiredCookieString())
            }
        }

        val storeAdultCensorPref = PromoCodePrefs(context)
        storeAdultCensorPref.promoCode = ""
        storeAdultCensorPref.promoCodePoolGroupId = ""
        RegistrationSettingHolder.registrationSetting = null

        // Three separate synchronous commits. The last stores LoginType.None as the login type.
        loginPrefs.prefs.edit().remove("torlaNixCellPhone").commit()
        loginPrefs.prefs.edit().remove("com.torlanix.country.code").commit()
        loginPrefs.prefs.edit().putInt("com.torlanix.login.loginType", LoginType.None.value).commit()

        AppEventsLogger.newLogger(context)
        // Clears user data kept for app events, then logOut ends the Facebook login session.
        AppEventsLogger.clearUserData()
        LoginManager.getInstance().logOut()
        BrivaNorDataSaver.getPreferences().edit().clear().apply()

        val directory = AppGlobals.context.getDir("imageDir", Context.MODE_PRIVATE)
        // delete() just returns false when no card image was saved, and that result is ignored.
        File(directory,"membercard.png").delete()

        // Runs after every cookie is expired so the refreshed header no longer carries AUTH.
        CookieUtils.refreshCookieHeader(context)
        EventBus.getDefault().post(SideBarBrivaNorBadgeEvent())

        AnalyticsTracker.setFacebookUserData(context, null, null, null)
        RestrictedProductDialogHelper.isRestrictedLiveData.postValue(false)
    }

    override fun navigateToMain(context: Context) {
        // The main route always clears activities above an existing main screen.
        val mainActivityIntent = RouteMetaFactory.mainActivityRoute(MainActivityArgs(null))
            .apply { applyExtras(ClearTopRoute) }
        // When AccountGate requires it, the main route is handed to the login route, which is
        // launched in a new cleared task. Otherwise main opens directly.
        if (AccountGate.isAdultCensorRequired()) {
            AppRoutes.loginMainRoute(mainActivityIntent)
                .apply { applyExtras(NewTaskClearTaskRoute) }
                .navigateWithCallback(context, null)
        } else {
            mainActivityIntent.navigateWithCallback(context, null)
        }
    }

    override val isThirdPartyLogin: Boolean
        get() = loginPrefs.loginType.value == LoginType.ThirdParty.value

    /**
     * A missing key, null value or any exception yields "0". Every 'v' is removed, so "v3.2"
     * becomes "3.2".
     */
    override fun getLastLoginVersion(): String {
        return try {
            (loginPrefs.prefs.getString("com.torlanix.module.login.last.login.version", "0") ?: "0")
                .replace("v", "")
        } catch (e: Exception) {
            "0"
        }
    }
}
