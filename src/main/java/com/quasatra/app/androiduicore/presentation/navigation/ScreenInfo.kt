/*
 * Contract for a screen's optional description and its required URL.
 */
package com.quasatra.app.androiduicore.presentation.navigation

interface ScreenInfo {
    val description: String?
    val url: String
}
