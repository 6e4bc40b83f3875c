package com.torlanix.base.config

/**
 * Calling this forces fdlInfoLazy to initialize on first use.
 */
private val ConfigDataProvider: () -> String = { fdlInfoLazy.value.dynamicLinkDomain }
