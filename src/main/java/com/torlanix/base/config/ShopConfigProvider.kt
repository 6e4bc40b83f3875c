/*
 * Returns the shop config from ConfigManager on each call; the result may be null.
 */
package com.torlanix.base.config

import app.config2.ShopConfig

private val ShopConfigProvider: () -> ShopConfig? = { ConfigManager.getShopConfig() }
