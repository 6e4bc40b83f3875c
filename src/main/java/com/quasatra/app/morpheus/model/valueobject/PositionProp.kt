package com.quasatra.app.morpheus.model.valueobject

import kotlinx.serialization.Serializable

/**
 * A position offset: a fixed value ([FixPositionProp]) or a percentage string
 * ([PercentPositionProp]). Read and written by PositionPropSerializer.
 */
@Serializable
sealed class PositionProp
