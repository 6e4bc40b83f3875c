package com.torlanix.base.config

/**
 * Shop config is read from the account API and may be null.
 */
private val ShopConfigProvider: () -> ShopConfig? = { AppConfigHolder.getAccountApi().getShopConfig() }
