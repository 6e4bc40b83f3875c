/*
 * Serializable route holding the full URI and its path, passed to navController.navigate.
 */
package com.quasatra.app.androiduicore.presentation.navigation

import kotlinx.serialization.Serializable

@Serializable
data class NavRoute(val url: String, val path: String)
