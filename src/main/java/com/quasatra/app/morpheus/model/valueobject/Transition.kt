/*
 * Serializable holder of four optional transition strings; any key missing from decoded input is
 * left null.
 */
package com.quasatra.app.morpheus.model.valueobject

import kotlinx.serialization.Serializable

@Serializable
data class Transition(
    val property: String? = null,
    val duration: String? = null,
    val timingFunction: String? = null,
    val delay: String? = null
)
