package app.config2

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * Delegate that falls back to [initializer] while no value is held; a set value
 * is kept only when it is non-null and accepted by [condition].
 */
class ConditionalLazyProperty<T>(
    private val initializer: Lazy<T>,
    private val condition: (T) -> Boolean = AlwaysTrue
) : ReadWriteProperty<Any?, T> {
    /**
     * Null means "no value yet", so a null from the initializer is never cached as a result.
     */
    private var cachedValue: T? = null

    /**
     * The value set earlier is returned before the initializer ever runs.
     */
    @Suppress("UNCHECKED_CAST")
    override fun getValue(thisRef: Any?, property: KProperty<*>): T {
        // If the initializer yields null, this branch runs again on every read.
        if (cachedValue == null) {
            cachedValue = initializer.value
        }
        return cachedValue as T
    }

    /**
     * A null value cannot clear a stored value. A rejected value leaves the old one, or still-null
     * storage, in place.
     */
    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
        // null values are ignored
        if (value != null && condition(value)) {
            cachedValue = value
        }
    }
}
