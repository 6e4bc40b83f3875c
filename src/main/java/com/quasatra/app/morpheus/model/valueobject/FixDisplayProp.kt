package com.quasatra.app.morpheus.model.valueobject

import kotlinx.serialization.Serializable

/**
 * 固定显示属性
 */
@Serializable
data class FixDisplayProp(val value: Int) : DisplayProp()
