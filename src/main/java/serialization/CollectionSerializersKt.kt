/*
 * Builds kotlinx.serialization serializers for lists, maps, nullable values, Int and String. These
 * helpers wrap the library's builtins, so callers pass element serializers explicitly.
 */
package serialization

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer

fun <T> listSerializer(elementSerializer: KSerializer<T>): KSerializer<List<T>> = ListSerializer(elementSerializer)

fun <K,V> mapSerializer(
    keySerializer: KSerializer<K>,
    valueSerializer: KSerializer<V>,
): KSerializer<Map<K, V>> = MapSerializer(keySerializer, valueSerializer)

@Suppress("UNCHECKED_CAST")
@OptIn(ExperimentalSerializationApi::class,InternalSerializationApi::class)
fun<T:Any> KSerializer<T>.nullableSerializer():KSerializer<T?> =
    when {
        // A serializer whose descriptor is already nullable is reused through a cast rather than
        // wrapped in another nullable layer.
        this.descriptor.isNullable -> this as KSerializer<T?>
        else -> this.nullable
    }

@OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
fun Int.Companion.intSerializer(): KSerializer<Int> {
    return Int.serializer()
}

@OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
fun String.Companion.stringSerializer(): KSerializer<String> {
    return String.serializer()
}
