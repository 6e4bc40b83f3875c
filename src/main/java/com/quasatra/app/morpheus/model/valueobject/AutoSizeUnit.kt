package com.quasatra.app.morpheus.model.valueobject

import kotlinx.serialization.Serializable

/**
 * The size "auto": the element takes the size its content and layout give it.
 * Written as the string "auto".
 */
@Serializable
object AutoSizeUnit : SizeUnit()
