package com.quasatra.app.morpheus.model.valueobject

import kotlinx.serialization.Serializable

/** Corner radii of an element, in dp; 0 is a square corner. */
@Serializable
data class Radius(
    val topLeft: Double = 0.0,
    val topRight: Double = 0.0,
    val bottomRight: Double = 0.0,
    val bottomLeft: Double = 0.0,
)
