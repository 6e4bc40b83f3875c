package jp

import com.torlanix.base.config.ConfigManager

// Holds the config value passed to the store stock API calls
class StoreStockConfig {
    /**
     * Read once per instance, when the config object is constructed.
     */
    val configValue = ConfigManager.getShopId()
}
