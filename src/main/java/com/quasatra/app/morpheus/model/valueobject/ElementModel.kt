/*
 * Serializable sealed base that element model subclasses implement by supplying these abstract
 * values; kotlinx.serialization encodes the concrete subclass polymorphically, by default with a
 * class discriminator field.
 */
package com.quasatra.app.morpheus.model.valueobject

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject as c0_2

@Serializable
sealed class ElementModel {

    abstract val elementType: String

    abstract val mode: String?

    abstract val visible: Boolean

    /**
     * A single nullable string here, while ElementModeModifierContent carries its properties as a
     * list of strings.
     */
    abstract val properties: String?

    abstract val clickEvents: List<String>?

    abstract val actionPayload: c0_2?

    abstract val dataSource: String?

    abstract val dataMapping: List<String>?

    abstract val modeProviderDef: ModeProviderDef?

    abstract val modeModifier: Map<String, ElementModeModifierContent>?

    abstract val onAppear: OnAppear?
}
