/*
 * Navigates inside the app only when the URI's host equals hostName and its path is a known page;
 * every other request goes to onExit.
 */
package com.quasatra.app.androiduicore.presentation.navigation

import android.net.Uri
import androidx.navigation.NavHostController

class DefaultNavigator(
    override val navController: NavHostController,
    private val hostName: String = "",
    private val onExit: (NavigationInfo?) -> Unit
): Navigator {

    override fun navigate(quasaTraPages: Set<String>, info: NavigationInfo?) {
        info?.uri?.let { uriString ->
            val navUri = Uri.parse(uriString)
            val host = navUri?.host
            val path = navUri?.path
            when {
                ( hostName == host && quasaTraPages.contains(path) && path != null) -> navController.navigate(
                    NavRoute( url = info.uri, path = path)
                )
                else -> onExit(info)
            }
        } ?: onExit(info)
    }
}
