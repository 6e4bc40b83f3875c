/*
 * Stores and reads one Parcelable type in a Bundle for the router's argument handling. The
 * constructor throws for any class that is not Parcelable, which lets write cast the value to
 * Parcelable, while read casts back to D unchecked. Parsing a default from a string always throws.
 * Two handlers are equal when they wrap the same class.
 */
package app.routeargs

import android.os.Bundle
import android.os.Parcelable
import com.torlanix.nineyirouter.routeargs.ArgumentHandler

internal class ParcelableArg<D>(private val type: Class<D>) : ArgumentHandler<D>(true) {
    init {
        if (!Parcelable::class.java.isAssignableFrom(type)) {
            throw IllegalArgumentException("$type does not implement parcelable")
        }
    }

    override fun write(bundle: Bundle, key: String, value: D?) = bundle.putParcelable(key, value as Parcelable?)

    override fun writeNull(bundle: Bundle, key: String) = bundle.putParcelable(key, null)

    override fun parseDefault(value: String): D = throw UnsupportedOperationException("parcelable don't support default value")

    @Suppress("UNCHECKED_CAST")
    override fun read(bundle: Bundle, key: String): D? =
        bundle.getParcelable<Parcelable>(key) as D?

    override fun getTypeName(): String = type.name

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false

        other as ParcelableArg<*>
        return type == other.type
    }

    override fun hashCode(): Int = type.hashCode()
}
