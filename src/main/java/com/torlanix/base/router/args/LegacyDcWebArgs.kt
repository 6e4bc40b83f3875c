/*
 * Holds a required URL plus an optional title and embedding flag for a navigation destination, and
 * rebuilds them from a Bundle.
 */
package com.torlanix.base.router.args

import android.os.Bundle
import androidx.navigation.NavArgs
import com.torlanix.nineyirouter.routeargs.getOptionalArg
import com.torlanix.nineyirouter.routeargs.getRequiredArg

/**
 * title and isEmbedded have no defaults, so Kotlin callers must pass them, even as null.
 */
data class LegacyDcWebArgs(
    val url: String,
    val title: String?,
    val isEmbedded: Boolean?,
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle) = LegacyDcWebArgs(
            url = bundle.getRequiredArg(String::class.java, "url"),
            title = bundle.getOptionalArg(String::class.java, "title"),
            isEmbedded = bundle.getOptionalArg(Boolean::class.java, "isEmbedded")
        )
    }
}
