package com.quasatra.app.morpheus.model.valueobject

import kotlinx.serialization.Serializable

@Serializable
data class ComponentNode(
    val componentId: String,
    val visible: Boolean = true,
    override val modeModifier: Map<String, TemplateModeModifierContent>?,
    val state: DCNodeState? = null
) : DCNode() {
    // Kept out of the constructor so they are not part of equals/hashCode/copy/toString
    override var style: String? = null
        /**
         * The private setter means only code inside ComponentNode can assign a style; other
         * callers read it, and it starts as null.
         */
        private set
    override var name: String? = null
        private set
}
