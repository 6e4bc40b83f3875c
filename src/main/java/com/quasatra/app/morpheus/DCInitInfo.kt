/*
 * Carries the outcome of an initialization: availability, optional home page metadata and an
 * optional error.
 */
package com.quasatra.app.morpheus

import com.quasatra.app.morpheus.error.ErrorInfo

data class DCInitInfo(
    val isAvailable: Boolean? = false,
    val homePageMeta: DCHomePageMeta? = null,
    val errorInfo: ErrorInfo? = null
) {
    data class DCHomePageMeta(
        val existHomePage: Boolean = false,
        val homePagePath: String?
    )
}
