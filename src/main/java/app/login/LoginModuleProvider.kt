/*
 * Plugs the login module into the app's module system. At startup it assembles the login
 * configuration component and publishes it, and it answers coupon-service requests by showing
 * member-present dialogs. initialize builds one component from the app version, shop id, member
 * and app preferences, the Facebook manager, a logout handler, a navigator and a fragment filter.
 * It then stores that component in LoginComponentHolder. getEnabledState reads that stored
 * component, so initialize has to run first.
 */
package app.login

import android.app.Application
import android.content.Context
import app.config.ConfigBuilder
import app.config.LoginComponentHolder
import app.memberprofile.BrivaNorPreferences
import app.modules.ModuleProvider
import app.modules.RouteModuleProvider
import app.router3.RouteProvider
import app.startup3.AppPreferences
import app.startup3.R
import app.ui.MemberPresentDialog
import coupon3.CouponService
import coupon3.CouponSettings
import coupon3.RewardType
import com.google.auto.service.AutoService
import com.torlanix.base.config.ConfigManager
import com.torlanix.utils.AppUtils
import com.torlanix.module.login.fragments.LoginThirdPartyReadyWebFragment
import com.torlanix.module.login.router.LoginRouteModule
import facebooksdk.FacebookManager
import login.LoginNavigator

/**
 * AutoService generates the ServiceLoader registration under ModuleProvider, so the class is found
 * by service lookup rather than constructed directly.
 */
@AutoService(ModuleProvider::class)
class LoginModuleProvider : CouponService, RouteModuleProvider {
    /**
     * Each read builds a new LoginRouteModule instead of caching one.
     */
    override val settings: RouteProvider
        get() = LoginRouteModule()

    override fun initialize(context: Application) {
        // The shop brand logo is used when ConfigManager reports the brand as visible; otherwise
        // the navigation logo is used.
        val logoRes = if (ConfigManager.isShopBrandVisible()) {
            R.drawable.shoplogo_brand
        } else {
            R.drawable.logo_nav
        }
        val loginRouteApi: LoginNavigator = WebViewRouter()
        val fragmentFilter = WebViewFragmentMatcher()
        val component = ConfigBuilder()
            .versionName(AppUtils.getVersionName())
            .memberHelper(BrivaNorPreferences(context))
            .valueProvider(AppPreferences())
            .loginNavigator(loginRouteApi)
            .logoRes(logoRes)
            .isSkipEnabled(false)
            .fragmentFilter(fragmentFilter)
            .shopId(ConfigManager.getShopId())
            .context(context)
            .fbComponent(FacebookManager.getInstance())
            .loginManager(LogoutHandler(context, FacebookManager.getInstance()))
            .build()
        // Later callers, including getEnabledState below, read the component from this holder.
        LoginComponentHolder.loginComponent = component
    }

    override fun showOffer(
        context: Context,
        name: String?,
        presentType: RewardType,
        confirmClickListener: () -> Unit
    ) {
        // Shows the popup variant with the caller's reward type and a true flag, in contrast to
        // openLink.
        MemberPresentDialog.showMemberPresentPopup(
            context,
            name,
            presentType,
            true,
            confirmClickListener
        )
    }

    override fun getTitle(): String {
        return LoginThirdPartyReadyWebFragment::class.java.name
    }

    override fun openLink(
        context: Context,
        name: String?,
        confirmClickListener: () -> Unit
    ) {
        // Uses the dialog variant with no reward type and a false flag.
        MemberPresentDialog.showMemberPresentDialog(
            context,
            name,
            null,
            false,
            confirmClickListener
        )
    }

    /**
     * Returns whatever the stored component's login manager is, here typed as CouponSettings.
     */
    override fun getEnabledState(): CouponSettings {
        return LoginComponentHolder.loginComponent.getLoginManager()
    }
}
