package com.torlanix.base.config

/**
 * Which host the app talks to: the api server switch with its main-shop-domain choice, and the
 * official shop url choice for pay redirects.
 */
data class ApiServerPrefs(
    val isApiServerSwitchEnabled: Boolean = false,
    val useMainShopDomain: Boolean = false,
    val useOfficialShopUrl: Boolean = false,
    val isOfficialShopUrlEnabled: Boolean = false,
)
