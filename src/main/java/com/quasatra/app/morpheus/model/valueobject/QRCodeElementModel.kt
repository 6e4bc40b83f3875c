/*
 * Models a QR code element as a kotlinx-serializable ElementModel subtype, holding a url and
 * optional state alongside the shared element fields; actionPayload maps to the JSON key "$ap" and
 * dataMapping goes through StringUnionSerializer.
 */
package com.quasatra.app.morpheus.model.valueobject

import com.quasatra.app.morpheus.misc.serializetion.StringUnionSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

/**
 * When decoding, any absent key takes its default, so an empty object yields elementType "QRCode",
 * visible true and all other fields null.
 */
@Serializable
data class QRCodeElementModel(
    override val elementType: String = "QRCode",
    val url: String? = null,
    val state: ElementModelState? = null,

    override val properties: String? = null,
    override val dataSource: String? = null,
    @Serializable(StringUnionSerializer::class)
    override val dataMapping: List<String>? = null,

    override val visible: Boolean = true,
    override val onAppear: OnAppear? = null,

    override val mode: String? = null,
    override val modeModifier: Map<String, ElementModeModifierContent>? = null,
    override val modeProviderDef: ModeProviderDef? = null,

    override val clickEvents: List<String>? = null,
    @SerialName("\$ap")
    override val actionPayload: JsonObject? = null,
): ElementModel()
