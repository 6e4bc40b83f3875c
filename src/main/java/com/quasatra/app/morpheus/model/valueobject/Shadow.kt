package com.quasatra.app.morpheus.model.valueobject

import kotlinx.serialization.Serializable

/**
 * 阴影 - 图层展示效果
 */
@Serializable
data class Shadow(
    val offsetX: Double = 0.0,
    val offsetY: Double = 0.0,
    val blurRadius: Double = 0.0,
    val color: Color? = null
)
