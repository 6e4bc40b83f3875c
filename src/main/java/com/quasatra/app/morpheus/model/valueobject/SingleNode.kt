/*
 * A serializable leaf node that pairs one element kind with string content, an optional style, a
 * name, per-mode modifiers and an optional component state.
 */
package com.quasatra.app.morpheus.model.valueobject

import kotlinx.serialization.Serializable

@Serializable
data class SingleNode(
    val elementType: SingleElementType,
    override val content: String,
    override val style: String?,
    override val name: String?,
    override val modeModifier: Map<String, TemplateModeModifierContent>?,
    val state: DCNodeState? = null, // 当前节点的组件状态（如：单选框组件的多个状态管理，但标记 是在当前节点，声明时声明在当前节点）
) : DCNode(), Parental<String> {

}
