package com.torlanix.base.config

import app.productinfo.ProductInfo

/**
 * Maps ProductInfo slots: label is app server, value web server, hint the shop id (the URL helpers' shopId).
 */
class GsonConfigProvider : ProductInfo {

    override fun getLabel(): String = ConfigManager.getAppServer2()
    override fun isSelected(): Boolean = ConfigManager.isGraphQLPersistedQueryEnabled()
    override fun getValue(): String = ConfigManager.getWebServer2()
    override fun getHint(): String = ConfigManager.getShopId().toString()
}
