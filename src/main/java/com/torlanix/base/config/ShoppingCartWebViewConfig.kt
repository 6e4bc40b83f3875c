/*
 * Stores settings for a web view shopping cart in one private preferences file: an on switch, a
 * guest switch, a sent purchase transaction id, the cart link and the cookie domain. Defaults for
 * the link and the cookie domain are computed from ConfigManager and the language settings each
 * time the object is built. They therefore reflect the server, shop, language, environment and
 * region at that moment.
 */
package com.torlanix.base.config

import android.content.Context
import android.content.SharedPreferences
import app.settings.LanguageSettings
import app.sharedprefs.PreferenceDelegate

class ShoppingCartWebViewConfig(private val context: Context) {
    private val prefsLazy = lazy {
        context.getSharedPreferences(
            CONFIG_NAME, Context.MODE_PRIVATE)
    }

    internal val prefs: SharedPreferences
        get() = prefsLazy.value

    var sentPurchaseEventTransactionId: String by PreferenceDelegate(
        prefs,
        KEY_SENT_PURCHASE_EVENT,
        DEFAULT_SENT_PURCHASE_EVENT
    )

    var isShoppingCartWebViewEnable: Boolean by PreferenceDelegate(
        prefs,
        KEY_IS_ENABLE,
        DEFAULT_IS_ENABLE
    )

    var isEnabledCartP1Guest: Boolean by PreferenceDelegate(
        prefs,
        KEY_IS_ENABLED_CART_P1_GUEST,
        DEFAULT_IS_ENABLED_CART_P1_GUEST
    )

    /**
     * The format's four slots take the server, the shop id, the language, and either &ls=r or
     * nothing. For example, shop 12 with language en outside qa ends in shopId=12&lang=en with
     * nothing appended. When the environment value contains qa, &ls=r is added at the end.
     */
    var customWebViewLink: String by PreferenceDelegate(
        prefs,
        KEY_LINK,
        DEFAULT_LINK.format(
            ConfigManager.getAppServer2(),
            ConfigManager.getShopId(),
            LanguageSettings(context).getSwitchLanguage2(),
            if (ConfigManager.getAppEnvironment().value.contains("qa")) "&ls=r" else ""
        )
    )

    var cookieDomain: String by PreferenceDelegate(
        prefs,
        KEY_COOKIE_DOMAIN,
        when {
            // Any environment value containing qa picks the dev domain before the region is
            // checked. Otherwise the Hk and My regions each get their own domain, and any other
            // result from fromCode gets the general domain.
            ConfigManager.getAppEnvironment().value.contains("qa") -> {
                ".shop-dev.example"
            }

            else -> {
                val regionCode = ConfigManager.regionCode()
                when (LocaleRegion.fromCode(regionCode)) {
                    LocaleRegion.Hk -> ".shop-hk.example"
                    LocaleRegion.My -> ".shop-my.example"
                    else -> ".shop.example"
                }
            }
        }
    )

    companion object {
        private const val CONFIG_NAME = "com.torlanix.shoppingcart.webview"
        private const val KEY_SENT_PURCHASE_EVENT = "$CONFIG_NAME.sentPurchaseEvent"
        private const val DEFAULT_SENT_PURCHASE_EVENT = ""

        private const val KEY_IS_ENABLE = "$CONFIG_NAME.isEnable"
        private const val DEFAULT_IS_ENABLE = false
        private const val KEY_IS_ENABLED_CART_P1_GUEST = "$CONFIG_NAME.isEnabledCartP1Guest"
        private const val DEFAULT_IS_ENABLED_CART_P1_GUEST = false
        private const val KEY_LINK = "$CONFIG_NAME.link"
        private const val DEFAULT_LINK = "https://%s/V2/ShoppingCart/Index?shopId=%s&lang=%s%s"

        private const val KEY_COOKIE_DOMAIN = "$CONFIG_NAME.cookie_domain"
    }
}
