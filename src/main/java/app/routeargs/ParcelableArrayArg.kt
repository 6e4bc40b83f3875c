package app.routeargs

import android.os.Bundle
import android.os.Parcelable
import com.torlanix.nineyirouter.routeargs.ArgumentHandler
import java.util.Arrays

/**
 * Reads and writes an array of one Parcelable type; read gives the array back as that type.
 */
internal class ParcelableArrayArg<D : Parcelable>(type: Class<D>) : ArgumentHandler<Array<D>?>(true) {
    private val arrayClass: Class<Array<D>>

    init {
        // Rejects types that are not Parcelable at construction instead of at write time.
        if (!Parcelable::class.java.isAssignableFrom(type)) {
            throw IllegalArgumentException("$type does not implement parcelable")
        }

        arrayClass = try {
            // Builds the JVM array class name, e.g. "[Lcom.x.Item;" for Item[].
            Class.forName("[L${type.name};") as Class<Array<D>>
        } catch (e: Exception) {
            throw RuntimeException(e)
        }
    }

    override fun write(bundle: Bundle, key: String, value: Array<D>?) {
        // cast throws ClassCastException if the array's runtime type differs; null passes through.
        val array = arrayClass.cast(value)
        bundle.putParcelableArray(key, array)
    }

    override fun writeNull(bundle: Bundle, key: String) = bundle.putParcelableArray(key, null)

    override fun parseDefault(value: String): Array<D>? {
        // A Parcelable array has no string form to parse a default from.
        throw UnsupportedOperationException("parcelable array don't support default value")
    }

    // The bundle may hand back a Parcelable[] once it has been parcelled, so it is copied into an
    // array of the element type.
    override fun read(bundle: Bundle, key: String): Array<D>? =
        bundle.getParcelableArray(key)?.let { Arrays.copyOf(it, it.size, arrayClass) }

    override fun getTypeName(): String = arrayClass.name

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false

        other as ParcelableArrayArg<*>
        // Handlers are equal when they handle the same element type.
        return arrayClass == other.arrayClass
    }

    override fun hashCode(): Int = arrayClass.hashCode()
}
