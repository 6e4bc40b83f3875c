/*
 * Exposes AppConfig's current shop setting, which may be null, on each invocation.
 */
package com.torlanix.base.config

import appconfig.ShopSetting

private val ShopSettingsProvider: () -> ShopSetting? = { AppConfig.shopSetting }
