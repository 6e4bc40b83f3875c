package com.torlanix.base.config

/**
 * Reads the current feature config on each call, and it may be null.
 */
private val ConfigFeatureProvider: () -> Config? = { AppConfigHolder.getConfigFeatures().getCurrent().getConfig() }
