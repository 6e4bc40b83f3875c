/*
 * Holds an optional position value for each of the top, bottom, right and left edges, each read
 * and written through PositionPropSerializer.
 */
package com.quasatra.app.morpheus.model.valueobject

import com.quasatra.app.morpheus.misc.serializetion.PositionPropSerializer
import kotlinx.serialization.Serializable

/**
 * Every edge defaults to null, so input may name any subset of edges, or none at all.
 */
@Serializable
data class CoverPosition(
    @Serializable(with = PositionPropSerializer::class)
    val top: PositionProp? = null,
    @Serializable(with = PositionPropSerializer::class)
    val bottom: PositionProp? = null,
    @Serializable(with = PositionPropSerializer::class)
    val right: PositionProp? = null,
    @Serializable(with = PositionPropSerializer::class)
    val left: PositionProp? = null
)
