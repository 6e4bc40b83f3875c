/*
 * Wraps the URI string that DefaultNavigator parses to choose between in-app navigation and exit.
 */
package com.quasatra.app.androiduicore.presentation.navigation

data class NavigationInfo(
    val uri: String
)
