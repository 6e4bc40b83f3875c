/*
 * Holds an element model built from only its elementType and onAppear; every other ElementModel
 * property starts as null or true, and all but visible are vars that can be set after
 * construction.
 */
package com.quasatra.app.morpheus.model.valueobject

import com.quasatra.app.morpheus.misc.serializetion.StringUnionSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject as c0_2

@Serializable
data class UnSupportedElementModel(
    override val elementType: String,
    override val onAppear: OnAppear? = null,
) : ElementModel() {
    // Only elementType and onAppear take part in equals/hashCode/copy; the rest is still serialized.
    override var properties: String? = null
    /**
     * dataMapping is encoded and decoded through StringUnionSerializer instead of the default list
     * serializer.
     */
    @Serializable(with = StringUnionSerializer::class)
    override var dataMapping: List<String>? = null
    override var dataSource: String? = null
    /**
     * Unlike the other body properties, visible is a val, so it stays true for every instance.
     */
    override val visible: Boolean = true
    override var mode: String? = null
    override var modeModifier: Map<String, ElementModeModifierContent>? = null
    override var modeProviderDef: ModeProviderDef? = null
    override var clickEvents: List<String>? = null
    override var actionPayload: c0_2? = null
}
