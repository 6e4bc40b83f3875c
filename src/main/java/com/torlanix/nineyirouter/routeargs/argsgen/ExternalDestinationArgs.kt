/*
 * Moves five arguments to and from a Bundle: two strings, two ints and an optional nested Bundle.
 * toBundle writes them with putArgIn in declaration order. fromBundle reads them with
 * getOptionalArg in the same order, keys and classes. It throws IllegalArgumentException at the
 * first absent key or, for every field except extras, at the first null value.
 */
package com.torlanix.nineyirouter.routeargs.argsgen

import android.os.Bundle
import androidx.navigation.NavArgs
import com.torlanix.nineyirouter.routeargs.getOptionalArg
import com.torlanix.nineyirouter.routeargs.putArgIn
import kotlin.jvm.JvmStatic

/**
 * As a data class, equals and hashCode include extras. Bundle does not override equals, so two
 * args holding different Bundle instances with the same contents compare unequal.
 */
data class ExternalDestinationArgs(val dataUrl: String, val flags: Int, val requestCode: Int, val action: String, val extras: Bundle?) : NavArgs {


    /** Writes every argument under the key fromBundle reads it back from. */
    fun toBundle(): Bundle {
        val bundle = Bundle()
        putArgIn(String::class.java, bundle, dataUrl, "dataUrl")
        // Int::class.java is the primitive int class, and fromBundle reads flags and requestCode
        // with that same class.
        putArgIn(Int::class.java, bundle, flags, "flags")
        putArgIn(Int::class.java, bundle, requestCode, "requestCode")
        putArgIn(String::class.java, bundle, action, "action")
        putArgIn(Bundle::class.java, bundle, extras, "extras")
        return bundle
    }

    companion object {
        @JvmStatic
        fun fromBundle(args: Bundle): ExternalDestinationArgs {
            // Done first so that a nested Bundle or other parcelled values in args unparcel with
            // this class's loader.
            args.setClassLoader(ExternalDestinationArgs::class.java.classLoader)
            if (!args.containsKey("dataUrl")) {
                throw IllegalArgumentException("required argument dataUrl is missing ")
            }
            val dataUrl = args.getOptionalArg(String::class.java, "dataUrl") as String?
            if (dataUrl == null) {
                throw IllegalArgumentException("required argument dataUrl should not be null ")
            }
            if (!args.containsKey("flags")) {
                throw IllegalArgumentException("required argument flags is missing ")
            }
            // Typed Int? so that a null stored value is caught before it reaches the non-null Int
            // field.
            val flags = args.getOptionalArg(Int::class.java, "flags") as Int?
            if (flags == null) {
                throw IllegalArgumentException("required argument flags should not be null ")
            }
            if (!args.containsKey("requestCode")) {
                throw IllegalArgumentException("required argument requestCode is missing ")
            }
            val requestCode = args.getOptionalArg(Int::class.java, "requestCode") as Int?
            if (requestCode == null) {
                throw IllegalArgumentException("required argument requestCode should not be null ")
            }
            if (!args.containsKey("action")) {
                throw IllegalArgumentException("required argument action is missing ")
            }
            val action = args.getOptionalArg(String::class.java, "action") as String?
            if (action == null) {
                throw IllegalArgumentException("required argument action should not be null ")
            }
            if (!args.containsKey("extras")) {
                throw IllegalArgumentException("required argument extras is missing ")
            }
            // Only extras may be null, but its key is still required by the check above.
            val extras = args.getOptionalArg(Bundle::class.java, "extras") as Bundle?
            return ExternalDestinationArgs(dataUrl, flags, requestCode, action, extras)
        }
    }
}
