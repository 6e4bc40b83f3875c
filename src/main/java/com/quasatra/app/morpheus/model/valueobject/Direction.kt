/*
 * Holds one size measurement for each of the four sides, and each side is encoded through
 * SizeUnitSerializer.
 */
package com.quasatra.app.morpheus.model.valueobject

import com.quasatra.app.morpheus.misc.serializetion.SizeUnitSerializer
import kotlinx.serialization.Serializable

/**
 * Every side defaults to AutoSizeUnit, so Direction() and any side omitted from input both resolve
 * to auto.
 */
@Serializable
data class Direction(
    @Serializable(with = SizeUnitSerializer::class)
    val top:SizeUnit = AutoSizeUnit,

    @Serializable(with = SizeUnitSerializer::class)
    val bottom:SizeUnit = AutoSizeUnit,

    @Serializable(with = SizeUnitSerializer::class)
    val right:SizeUnit = AutoSizeUnit,

    @Serializable(with = SizeUnitSerializer::class)
    val left:SizeUnit = AutoSizeUnit,
)
