/*
 * Sealed serializable base; every subclass must provide a nullable style, name and mode-modifier
 * map.
 */
package com.quasatra.app.morpheus.model.valueobject

import kotlinx.serialization.Serializable

@Serializable
sealed class DCNode {
    abstract val style: String?
    abstract val name: String?
    abstract val modeModifier: Map<String, TemplateModeModifierContent>?
}
