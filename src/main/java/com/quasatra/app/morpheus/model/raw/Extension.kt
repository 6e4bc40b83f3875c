/*
 * Serializable pair of optional integer bounds, beginTS and endTS, either nullable.
 */
package com.quasatra.app.morpheus.model.raw

import kotlinx.serialization.Serializable

@Serializable
data class Extension(
    val beginTS: Int?,
    val endTS: Int?,
)
