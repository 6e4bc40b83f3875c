package app.data.convert

import app.metafield.RawValue
import com.apollographql.apollo.api.CustomTypeAdapter
import com.apollographql.apollo.api.CustomTypeValue

/**
 * Apollo adapter of the JSON scalar: the parsed value (map, list, string, number or boolean) is
 * kept unconverted in a [RawValue], to be read with RawValue.gson later.
 */
class ValueWrapperConverter : CustomTypeAdapter<RawValue> {
    override fun decode(value: CustomTypeValue<*>): RawValue = RawValue(requireNotNull(value.value))

    override fun encode(value: RawValue): CustomTypeValue<*> = CustomTypeValue.fromRawValue(value.raw)
}
