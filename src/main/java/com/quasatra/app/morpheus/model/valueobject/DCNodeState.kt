/*
 * Pairs the hover and focus NodeState values of a node; both are required.
 */
package com.quasatra.app.morpheus.model.valueobject

import kotlinx.serialization.Serializable

@Serializable
data class DCNodeState(
    val hover: NodeState,
    val focus: NodeState,
)
