/*
 * Reads the dynamic link domain from the lazily loaded info, which forces that load on first
 * access.
 */
package com.torlanix.base.config

private val ConfigDataProvider: () -> String = { ConfigManager.fdlInfoLazy.value.dynamicLinkDomain }
