package com.torlanix.utils

import talvirel.ActivityNameResolver
import talvirel.CookieStore
import tracking.NotifyTabPagerAdapter
import android.content.Context
import com.torlanix.base.config.AppConfig
import com.torlanix.base.config.ConfigManager
import com.torlanix.base.config.ShoppingCartWebViewConfig

/**
 * Holds the shop's configurations and sets cookies to the shop's related domains.
 */
class ShopInfoProvider(context: Context) {

    /**
     * Broadcasts a cookie to all the related shop domains.
     *
     * This method iterates over all the related shop domains and sets the provided cookie for each domain.
     * The cookie is set with an empty SameSiteMode.
     */
    fun broadcastToShops(cookieName: String, cookieValue: String) {
        // Every domain gets the cookie with the Empty same-site mode.
        val sameSiteMode = CookieUtils.SameSiteMode.Empty
        shopCartDomains.forEach {
            // Each domain is used both as the URL and as the cookie domain.
            CookieUtils.setCookieToDomain(
                it,
                cookieName,
                cookieValue,
                it,
                sameSiteMode
            )

        }
    }

    val appConfig: AppConfig = AppConfig

    private val notificationManager: CookieStore = CookieStore.getInstance(context)

    /** The stored auth cookies (AUTH, uAUTH) that are copied to the shop domains. */
    val authInfo: CookieStore get() = notificationManager

    private val shopConfig: ShoppingCartWebViewConfig = ShoppingCartWebViewConfig(context)

    /**
     * Built lazily on first broadcast, so later config changes are not picked up; any of these
     * values may be empty or duplicated, and each entry still gets its own call.
     */
    val shopCartDomains: List<String> by lazy {
        listOf(
            ConfigManager.getAppServer2(),
            ConfigManager.getWebServer2(),
            ConfigManager.api2ServerHostName,
            AppConfig.getOfficialShopUrl(),
            shopConfig.cookieDomain
        )
    }


    // Records where the app was opened from, in the app's default preferences.
    val analyticsTracker: NotifyTabPagerAdapter = NotifyTabPagerAdapter().apply {
        activityName = ActivityNameResolver.resolve(context)
    }

}
