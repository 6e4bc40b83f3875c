/*
 * Three-part numeric version, compared part by part against rule strings.
 */
package com.quasatra.app.morpheus.forceWebView

data class ECAppVersion(
    val major: Int,
    val minor: Int,
    val patch: Int
)
