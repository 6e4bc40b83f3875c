package com.torlanix.base.config

/**
 * Shop settings come from the account API and can be null.
 */
private val ShopSettingsProvider: () -> WebSshopSettings? = { AppConfigHolder.getAccountApi().getShopSettings() }
