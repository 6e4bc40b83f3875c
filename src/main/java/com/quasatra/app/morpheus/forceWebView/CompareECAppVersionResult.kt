/*
 * Outcome of comparing one version part, plus whether the next part decides.
 */
package com.quasatra.app.morpheus.forceWebView

data class CompareECAppVersionResult(
    val matched: Boolean,
    val needDrillDown: Boolean = false
)
