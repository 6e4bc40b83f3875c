package com.quasatra.app.morpheus.model.valueobject

import kotlinx.serialization.Serializable

/**
 * 元素偏移量值对象
 */
@Serializable
data class ElementOffset(
    val top: Int? = null,
    val bottom: Int? = null,
    val right: Int? = null,
    val left: Int? = null
)
