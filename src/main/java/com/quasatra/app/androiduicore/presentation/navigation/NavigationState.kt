/*
 * Pairs the start route with a map from string keys to RouteData, empty by default.
 */
package com.quasatra.app.androiduicore.presentation.navigation

import com.quasatra.app.morpheus.model.aggregate.RouteData

data class NavigationState(
    val startDestination: NavRoute,
    val screenMap: Map<String, RouteData> = mapOf(),
)
