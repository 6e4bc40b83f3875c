/*
 * Exposes ConfigManager's current feature flag config, possibly null, on each call.
 */
package com.torlanix.base.config

private val FeatureFlagProvider: () -> FeatureFlagConfig? = { ConfigManager.featureFlags }
