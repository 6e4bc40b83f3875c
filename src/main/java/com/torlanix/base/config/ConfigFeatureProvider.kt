/*
 * Returns the current remote feature config from AppConfig, which may be null.
 */
package com.torlanix.base.config

import remoteconfig.RemoteFeatureConfig

private val ConfigFeatureProvider: () -> RemoteFeatureConfig? = { AppConfig.remoteFeatureConfig }
