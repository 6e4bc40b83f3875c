/*
 * Handles leaving the page. If the module registry resolves the uri to a route, it navigates there
 * with the activity; otherwise it opens the uri as a web url, and a null registry also takes that
 * path.
 */
package com.torlanix.quasatra

import com.quasatra.app.androiduicore.presentation.navigation.NavigationInfo
import app.modules.ModuleHolder
import com.torlanix.utils.AppNavigator

internal class NavigationHandler(
    private val activity: QuasaTraActivity,
) : (NavigationInfo?) -> Unit {
    override fun invoke(info: NavigationInfo?) {
        val url = info?.uri
        val naviBuilder = ModuleHolder.registry?.resolveUrlRoute(info?.uri)
        if (naviBuilder != null) {
            naviBuilder.navigate(activity)
        } else {
            // A null info or uri arrives here as an empty string.
            AppNavigator.openWebUrl(activity, url.orEmpty(), false)
        }
    }
}
