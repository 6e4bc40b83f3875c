/*
 * Returns the official shop URL as the API base only when both server-switch preferences are on
 * and that URL is non-empty; otherwise it returns the configured API host name.
 */
package apiinit

import com.torlanix.base.config.ConfigManager

/**
 * API URL 選擇邏輯
 */
object ApiUrlProvider {

    fun getApiUrl(): String {
        if (ConfigManager.getApiServerPrefs().isApiServerSwitchEnabled && ConfigManager.getApiServerPrefs().useMainShopDomain) {
            val mainShopUrl = ConfigManager.officialShopUrl
            if (mainShopUrl.isNotEmpty()) {
                return ConfigManager.officialShopUrl
            }
        }
        return ConfigManager.apiServerHostName
    }
}
