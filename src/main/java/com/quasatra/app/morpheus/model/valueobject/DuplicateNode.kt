package com.quasatra.app.morpheus.model.valueobject

import com.quasatra.app.morpheus.misc.serializetion.ItemsSerializer
import kotlinx.serialization.Serializable

/**
 * Node whose one [content] node is repeated for each of its [items]: a fixed list
 * ([Items.Static]) or the rows of its data mapping ([Items.Dynamic]).
 */
@Serializable
data class DuplicateNode(
    val elementType: DuplicateElementType,
    override val style: String?,
    override val name: String?,
    override val modeModifier: Map<String, TemplateModeModifierContent>?,
    override val content: String,
    @Serializable(with = ItemsSerializer::class) val items: Items,
) : DCNode(), Parental<String>
