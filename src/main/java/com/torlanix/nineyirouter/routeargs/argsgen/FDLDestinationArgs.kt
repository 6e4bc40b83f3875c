/*
 * Reads a single required, non-null String argument named fdl from a Bundle.
 */
package com.torlanix.nineyirouter.routeargs.argsgen

import android.os.Bundle
import androidx.navigation.NavArgs
import com.torlanix.nineyirouter.routeargs.getOptionalArg
import kotlin.jvm.JvmStatic

data class FDLDestinationArgs(
    val fdl: String,
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(args: Bundle): FDLDestinationArgs {
            args.setClassLoader(FDLDestinationArgs::class.java.classLoader)
            // An absent key and a key mapped to null get different messages. The absent key is
            // reported here, and the null value after the read.
            if (!args.containsKey("fdl")) {
                throw IllegalArgumentException("required argument fdl is missing ")
            }
            val fdl = args.getOptionalArg(String::class.java,
                "fdl") as String?
            if (fdl == null) {
                throw IllegalArgumentException("required argument fdl should not be null ")
            }
            return FDLDestinationArgs(fdl)
        }
    }
}
