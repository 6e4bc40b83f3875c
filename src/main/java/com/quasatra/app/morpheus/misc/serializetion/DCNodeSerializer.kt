/*
 * Turns JSON node definitions into DCNode subtypes by looking at which keys are present and what
 * JSON kind each one holds, and writes them back with each subtype's own serializer. Decoding
 * first reads the whole value as a raw JsonElement through the delegate, then classifies it inside
 * runCatching, so any malformed piece is logged and the node becomes null instead of failing the
 * surrounding decode. Encoding adds no type tag, so a written node can only be read back because
 * deserialize recognises it again by its keys. Both directions use the shared `json` instance for
 * nested content and mode modifiers.
 */
package com.quasatra.app.morpheus.misc.serializetion

import com.quasatra.app.morpheus.logger.DCLogger
import com.quasatra.app.morpheus.logger.LogLevel
import com.quasatra.app.morpheus.model.valueobject.AccordionContent
import com.quasatra.app.morpheus.model.valueobject.AccordionSlotNode
import com.quasatra.app.morpheus.model.valueobject.CarouselContent
import com.quasatra.app.morpheus.model.valueobject.CarouselSlotNode
import com.quasatra.app.morpheus.model.valueobject.ComponentNode
import com.quasatra.app.morpheus.model.valueobject.DCLeafNode
import com.quasatra.app.morpheus.model.valueobject.DCNode
import com.quasatra.app.morpheus.model.valueobject.DistinctElementType
import com.quasatra.app.morpheus.model.valueobject.DistinctNode
import com.quasatra.app.morpheus.model.valueobject.DropDownSlotNode
import com.quasatra.app.morpheus.model.valueobject.DropdownContent
import com.quasatra.app.morpheus.model.valueobject.DuplicateElementType
import com.quasatra.app.morpheus.model.valueobject.DuplicateNode
import com.quasatra.app.morpheus.model.valueobject.Items
import com.quasatra.app.morpheus.model.valueobject.LeafElementType
import com.quasatra.app.morpheus.model.valueobject.ScrollBoxContent
import com.quasatra.app.morpheus.model.valueobject.ScrollBoxSlotNode
import com.quasatra.app.morpheus.model.valueobject.SingleElementType
import com.quasatra.app.morpheus.model.valueobject.SingleNode
import com.quasatra.app.morpheus.model.valueobject.SlotElementType
import com.quasatra.app.morpheus.model.valueobject.TabLayoutContent
import com.quasatra.app.morpheus.model.valueobject.TabLayoutSlotNode
import com.quasatra.app.morpheus.model.valueobject.TemplateModeModifierContent

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

object DCNodeSerializer: KSerializer<DCNode?> {

    /**
     * Reading and writing both go through the JsonElement serializer, so this works only with a
     * Json format, and the descriptor it exposes is that of a generic JSON element.
     */
    private val delegateSerializer:KSerializer<JsonElement> = JsonElement.serializer()

    override val descriptor : SerialDescriptor = delegateSerializer.descriptor

    override fun deserialize(decoder: Decoder): DCNode? {
        val jsonT = decoder.decodeSerializableValue(delegateSerializer)
        val resultT = kotlin.runCatching {
            // Every lookup is guarded by the JsonObject check, so an array, primitive or null at
            // the top level leaves all keys null and falls through to the final else, giving a
            // null node.
            val componentId = if(jsonT is JsonObject) jsonT.jsonObject["componentId"] else null
            val content = if(jsonT is JsonObject) jsonT.jsonObject["content"] else null
            val items = if(jsonT is JsonObject) jsonT.jsonObject["items"] else null
            val elementType = if(jsonT is JsonObject) jsonT.jsonObject["elementType"] else null
            val style = if(jsonT is JsonObject) jsonT.jsonObject["style"] else null
            // A name that is an object or array makes jsonPrimitive throw; runCatching turns that
            // into a logged error and a null node, not a partial one.
            val name = if(jsonT is JsonObject) jsonT.jsonObject["name"]?.let { it.jsonPrimitive.content } else null
            // modeModifier is decoded for every node kind before the shape is known, as a map from
            // string to TemplateModeModifierContent, so a malformed modifier drops the whole node
            // even when the rest is valid.
            val modeModifier = if(jsonT is JsonObject) jsonT.jsonObject["modeModifier"]?.let { json.decodeFromJsonElement(MapSerializer(String.serializer(), TemplateModeModifierContent.serializer()),it) } else null
            return@runCatching when{
                // componentId is checked first, so an object carrying both componentId and
                // elementType becomes a ComponentNode, and its elementType, content and items are
                // ignored.
                componentId != null -> when(componentId){
                    is JsonPrimitive -> {
                        // A numeric or boolean componentId yields null rather than being converted
                        // to text.
                        if(componentId.isString){
                            // visible defaults to true when it is missing or is not a JSON
                            // boolean, e.g. "visible": "no" still gives true; an object or array
                            // value throws and is caught.
                            val visible = jsonT.jsonObject["visible"]?.let { it.jsonPrimitive.booleanOrNull } ?: true
                            ComponentNode(componentId.content, visible, modeModifier)
                        }else {
                            null
                        }
                    }
                    else -> null
                }
                // Only a string elementType gets here; the shape of content then picks the node
                // family: absent gives a leaf, a string gives single or duplicate, an array gives
                // distinct, an object gives a slot.
                elementType is JsonPrimitive  && (elementType.isString)  -> {
                    // style must be a primitive when present; an object or array here throws and
                    // the node is dropped.
                    val styleId = style?.let { it.jsonPrimitive.content }
                    when(content){
                        // Matches only a missing key; an explicit JSON null is a JsonPrimitive
                        // that is not a string, so it goes to the next branch and yields null.
                        null -> {
                            val type = LeafElementType.from(elementType.content)
                            DCLeafNode(type, styleId, name, modeModifier)
                        }
                        is JsonPrimitive ->{
                            if(content.isString){
                                // items decides between a single and a repeated node: absent gives
                                // SingleNode, any primitive (a number or JSON null included) marks
                                // the items as Dynamic, an array lists them statically, and an
                                // object gives null.
                                when(items){
                                    null -> {
                                        val type = SingleElementType.from(elementType.content)
                                        SingleNode(type, content.content, styleId, name, modeModifier)
                                    }
                                    is JsonPrimitive ->{
                                        val type = DuplicateElementType.from(elementType.content)
                                        val dynamicItem = Items.Dynamic
                                        DuplicateNode(type, styleId, name, modeModifier, content.content, dynamicItem)
                                    }
                                    is JsonArray -> {
                                        // Example: "items": ["a", "b"] becomes Static(["a", "b"]);
                                        // an element that is itself an object or array makes
                                        // jsonPrimitive throw and the node is dropped.
                                        val staticItem = Items.Static(items.map { it.jsonPrimitive.content })
                                        val type = DuplicateElementType.from(elementType.content)
                                        DuplicateNode(type, styleId, name, modeModifier, content.content, staticItem)
                                    }
                                    else -> null
                                }
                            }else { null }
                        }
                        is JsonArray -> {
                            // Each array element must be a primitive; items is not read for this
                            // shape.
                            val contents = content.map { it.jsonPrimitive.content }
                            val type = DistinctElementType.from(elementType.content)
                            DistinctNode(type, styleId, name, modeModifier, contents)
                        }
                        is JsonObject -> {
                            // The slot type picks which serializer decodes the nested content
                            // object; decoding errors there are caught by runCatching like any
                            // other.
                            val type = SlotElementType.from(elementType.content)
                            when(type){
                                SlotElementType.ScrollBox -> {
                                    val item = json.decodeFromJsonElement(ScrollBoxContent.serializer(), content)
                                    ScrollBoxSlotNode(styleId, name, modeModifier, item)
                                }
                                SlotElementType.Carousel -> {
                                    val item = json.decodeFromJsonElement(CarouselContent.serializer(), content)
                                    CarouselSlotNode(styleId, name, modeModifier, item)
                                }
                                SlotElementType.Dropdown -> {
                                    val item = json.decodeFromJsonElement(DropdownContent.serializer(), content)
                                    DropDownSlotNode(styleId, name, modeModifier, item)
                                }
                                SlotElementType.Accordion -> {
                                    val item = json.decodeFromJsonElement(AccordionContent.serializer(), content)
                                    AccordionSlotNode(styleId, name, modeModifier, item)
                                }
                                SlotElementType.TabLayout -> {
                                    val item = json.decodeFromJsonElement(TabLayoutContent.serializer(), content)
                                    TabLayoutSlotNode(styleId, name, modeModifier, item)
                                }
                                else -> {
                                    DCLogger.log(LogLevel.Error){ "[KERNEL] unsupported slot element type $type" }
                                    null
                                }
                            }
                        }
                    }
                }
                else -> null
            }
        }
        // Failures are only logged; the exception is not rethrown and the caller gets null.
        resultT.onFailure {
            DCLogger.log(LogLevel.Error){ "[KERNEL] DCNodeSerializer deserialize error $it"}
        }
        // The non-local return hands back the result, which may itself be null when no shape
        // matched, so the trailing return null is reached only after a failure.
        resultT.onSuccess {
            return it
        }
        return null
    }

    /**
     * Encodes each subtype with its own serializer; subtypes not listed and null are written as
     * JSON null.
     */
    override fun serialize(encoder: Encoder, node: DCNode?) {
        // Each branch uses the concrete serializer, so only that subtype's own fields are written.
        val tree =  when(node){
            is ComponentNode -> json.encodeToJsonElement(ComponentNode.serializer(), node)
            is SingleNode -> json.encodeToJsonElement(SingleNode.serializer(), node)
            is DuplicateNode -> json.encodeToJsonElement(DuplicateNode.serializer(), node)
            is DistinctNode -> json.encodeToJsonElement(DistinctNode.serializer(), node)
            is DCLeafNode -> json.encodeToJsonElement(DCLeafNode.serializer(), node)
            is ScrollBoxSlotNode -> json.encodeToJsonElement(ScrollBoxSlotNode.serializer(), node)
            is DropDownSlotNode -> json.encodeToJsonElement(DropDownSlotNode.serializer(), node)
            is CarouselSlotNode -> json.encodeToJsonElement(CarouselSlotNode.serializer(), node)
            is TabLayoutSlotNode -> json.encodeToJsonElement(TabLayoutSlotNode.serializer(), node)
            is AccordionSlotNode -> json.encodeToJsonElement(AccordionSlotNode.serializer(), node)
            else -> JsonNull
        }
        // Written as a JSON tree, so a null or unlisted node appears as a JSON null value.
        encoder.encodeSerializableValue(delegateSerializer, tree)
    }
}
