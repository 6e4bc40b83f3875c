package appconfig

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * Reads a config value from [source] on first access. When the source throws (its settings file
 * is missing or holds no such entry) or yields null, [fallback] supplies the value instead; with no
 * fallback the failure reaches the caller. A value set on the property overrides the config from
 * then on (e.g. the QA environment switch setting the server hosts).
 */
class ConfigDelegate<T>(
    private val source: Lazy<T?>,
    private val fallback: (() -> T)? = null
) : ReadWriteProperty<Any?, T> {

    @Volatile
    private var overridden = false

    @Volatile
    private var overrideValue: T? = null

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
        overrideValue = value
        overridden = true
    }

    override fun getValue(thisRef: Any?, property: KProperty<*>): T {
        @Suppress("UNCHECKED_CAST")
        if (overridden) return overrideValue as T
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
