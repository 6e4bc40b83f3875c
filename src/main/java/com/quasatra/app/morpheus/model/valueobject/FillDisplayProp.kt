package com.quasatra.app.morpheus.model.valueobject

import kotlinx.serialization.Serializable

/**
 * 填充显示属性
 */
@Serializable
object FillDisplayProp : DisplayProp()
