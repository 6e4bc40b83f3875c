/*
 * Provides one shared ElementModel instance whose elementType is the fixed string "Unknown" and
 * whose other properties are all null except visible, which is true.
 */
package com.quasatra.app.morpheus.model.valueobject

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject as c0_2

@Serializable
data object UnknownElementModel : ElementModel() {
    override val elementType: String = "Unknown"

    override val properties: String? = null
    override val onAppear: OnAppear? = null
    override val dataSource: String? = null
    override val visible: Boolean = true
    override val mode: String? = null
    override val modeModifier: Map<String, ElementModeModifierContent>? = null
    override val dataMapping: List<String>? = null
    override val modeProviderDef: ModeProviderDef? = null
    override val clickEvents: List<String>? = null
    override val actionPayload: c0_2? = null
}
