package app.sharedprefs

import com.google.gson.Gson
import java.lang.reflect.Type
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * An implementation of [ReadWriteProperty] that uses [Gson] to store your data in
 * [SharedPreferences].
 *
 * @param readWriteDelegate [PreferenceDelegate] instance to delegate the string get/set calls to
 * @param type [Type] of the value to serialize through [Gson]
 * @param T value type to be serialized
 */
@Suppress("UNCHECKED_CAST")
class GsonPreferenceDelegate<T> internal constructor(
    readWriteDelegate: PreferenceDelegate<String>,
    private val type: Type
) : ReadWriteProperty<Any?, T> {

    private val stringDelegate: ReadWriteProperty<Any?, String> = readWriteDelegate

    /**
     * Gson is created per call. A missing key yields the delegate's default string, which is
     * parsed as JSON of the given type.
     */
    override fun getValue(thisRef: Any?, property: KProperty<*>): T {
        return Gson().fromJson(stringDelegate.getValue(thisRef, property), type)
    }

    /**
     * Persists the JSON text under the same key and commit strategy as the wrapped string
     * delegate.
     */
    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
        stringDelegate.setValue(thisRef, property, Gson().toJson(value))
    }
}
