package com.quasatra.app.morpheus.model.valueobject

import kotlinx.serialization.Serializable

/**
 * A template node's look in one state (hover or focus): the node counterpart of [ElementState],
 * naming the style that the node takes in that state.
 */
@Serializable
data class NodeState(
    val isGroupItem: Boolean? = null,
    val style: String
)
