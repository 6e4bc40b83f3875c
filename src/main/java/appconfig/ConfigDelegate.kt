package appconfig

import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * Reads a config value from [source] on first access. When the source throws (its settings file
 * is missing or holds no such entry) or yields null, [fallback] supplies the value instead; with no
 * fallback the failure reaches the caller.
 */
class ConfigDelegate<T>(
    private val source: Lazy<T?>,
    private val fallback: (() -> T)? = null
) : ReadOnlyProperty<Any?, T> {

    override fun getValue(thisRef: Any?, property: KProperty<*>): T {
        val value = try {
            source.value
        } catch (e: RuntimeException) {
            if (fallback == null) throw e
            null
        }
        return value ?: fallback?.invoke()
            ?: throw IllegalStateException("config value '${property.name}' is not set")
    }
}
