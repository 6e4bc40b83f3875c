/*
 * Groups the minimum, set and maximum width and height of an element into one serializable value,
 * each defaulting to AutoSizeUnit.
 */
package com.quasatra.app.morpheus.model.valueobject

import com.quasatra.app.morpheus.misc.serializetion.SizeUnitSerializer
import kotlinx.serialization.Serializable

@Serializable
data class Sizing(
    @Serializable(with = SizeUnitSerializer::class) val minWidth: SizeUnit = AutoSizeUnit,
    @Serializable(with = SizeUnitSerializer::class) val minHeight: SizeUnit = AutoSizeUnit,
    @Serializable(with = SizeUnitSerializer::class) val width: SizeUnit = AutoSizeUnit,
    @Serializable(with = SizeUnitSerializer::class) val height: SizeUnit = AutoSizeUnit,
    @Serializable(with = SizeUnitSerializer::class) val maxWidth: SizeUnit = AutoSizeUnit,
    @Serializable(with = SizeUnitSerializer::class) val maxHeight: SizeUnit = AutoSizeUnit
)
