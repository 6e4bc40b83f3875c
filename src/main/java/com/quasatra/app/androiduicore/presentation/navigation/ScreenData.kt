/*
 * Pairs a navigation route with optional page metadata and exposes both through ScreenInfo.
 */
package com.quasatra.app.androiduicore.presentation.navigation

import com.quasatra.app.morpheus.model.aggregate.PageMeta

data class ScreenData(
    val navRoute: NavRoute,
    val pageMeta: PageMeta? = null,
): ScreenInfo {
    override val description: String?
        get() = pageMeta?.description

    override val url: String
        get() = navRoute.url
}
