/*
 * Returns ConfigManager's store info config, possibly null, whenever the lambda is invoked.
 */
package com.torlanix.base.config

private val StoreInfoProvider: () -> StoreInfoConfig? = { ConfigManager.storeInfoConfig }
