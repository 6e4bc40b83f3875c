/*
 * Stores and reads one Serializable type in a Bundle for the router's argument handling. The
 * constructor throws for any class that is not Serializable, which lets write cast the value to
 * Serializable, while read casts back to D unchecked. Parsing a default from a string always
 * throws. Two handlers are equal when they wrap the same class.
 */
package app.routeargs

import android.os.Bundle
import com.torlanix.nineyirouter.routeargs.ArgumentHandler
import java.io.Serializable

internal class SerializableArg<D>(private val type: Class<D>) : ArgumentHandler<D>(true) {
    init {
        if (!Serializable::class.java.isAssignableFrom(type)) {
            throw IllegalArgumentException("$type does not implement serializable")
        }
    }

    override fun write(bundle: Bundle, key: String, value: D?) = bundle.putSerializable(key, value as Serializable?)

    override fun writeNull(bundle: Bundle, key: String) = bundle.putSerializable(key, null)

    override fun parseDefault(value: String): D = throw UnsupportedOperationException("parcelable don't support default value")

    @Suppress("UNCHECKED_CAST")
    override fun read(bundle: Bundle, key: String): D? = bundle.getSerializable(key) as D?

    override fun getTypeName(): String = type.name

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false

        other as SerializableArg<*>
        return type == other.type
    }

    override fun hashCode(): Int = type.hashCode()
}
