/*
 * Decodes the Metafields scalar with Gson and encodes it back as plain nested maps. A raw JSON
 * string is parsed directly; any other parsed value is first re-serialized to JSON, so both forms
 * go through the same Gson read.
 */
package app.data.convert

import api2.GsonHolder
import app.metafield.MetaField
import com.apollographql.apollo.api.CustomTypeAdapter
import com.apollographql.apollo.api.CustomTypeValue
import com.google.gson.reflect.TypeToken
import com.torlanix.data.bffmodel.scalar.MetaFieldModel

/**
 * Apollo adapter of the Metafields scalar: a JSON object of metafield key to {value,
 * metafieldType}, read into a [MetaFieldModel].
 */
class MetaFieldConverter : CustomTypeAdapter<MetaFieldModel> {
    /**
     * The TypeToken keeps the generic map type, so Gson builds MetaField values rather than plain
     * maps.
     */
    private val mapType = object : TypeToken<Map<String, MetaField>>() {}.type

    override fun decode(value: CustomTypeValue<*>): MetaFieldModel {
        // A null scalar gives an empty model rather than an error.
        val raw = value.value ?: return MetaFieldModel()
        val json = if (raw is String) raw else GsonHolder.gson.toJson(raw)
        val fieldMap: Map<String, MetaField>? = GsonHolder.gson.fromJson(json, mapType)
        // Gson returns null for a JSON null literal, so that case also ends as an empty map.
        return MetaFieldModel(fieldMap ?: emptyMap())
    }

    override fun encode(value: MetaFieldModel): CustomTypeValue<*> =
        CustomTypeValue.fromRawValue(
            value.fieldMap.mapValues { (_, field) ->
                mapOf("value" to field.value, "metafieldType" to field.type)
            }
        )
}
