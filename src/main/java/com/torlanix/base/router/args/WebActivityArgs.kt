/*
 * Describes what a web screen should open: a target route name with its own argument Bundle,
 * optional HTML or URL, and display flags. fromBundle rebuilds all seven fields from navigation
 * arguments.
 */
package com.torlanix.base.router.args

import android.os.Bundle
import androidx.navigation.NavArgs
import com.torlanix.nineyirouter.routeargs.getOptionalArg
import com.torlanix.nineyirouter.routeargs.getRequiredArg

data class WebActivityArgs @JvmOverloads constructor(
    val targetName: String,
    val targetArguments: Bundle = Bundle(),
    val extraHtml: String? = null,
    val extraUrl: String? = null,
    val isOpenFromCart: Boolean = false,
    val isModifyTitle: Boolean = true,
    val shouldLoadHomeBtn: Boolean = false,
) : NavArgs {

    // Targets the MyTradesOrder route with the given arguments.
    constructor(
        bundle: Bundle,
    ) : this(
        targetName = "com.torlanix.base.router.args.MyTradesOrder",
        targetArguments = bundle,
    )

    /**
     * Only extraHtml and extraUrl are read as optional, while the flags and targetArguments use
     * getRequiredArg, bypassing their constructor defaults.
     */
    companion object {
        @JvmStatic
        fun fromBundle(args: Bundle): WebActivityArgs = WebActivityArgs(
            targetName = args.getRequiredArg(String::class.java, "targetName"),
            targetArguments = args.getRequiredArg(Bundle::class.java, "targetArguments"),
            extraHtml = args.getOptionalArg(String::class.java, "extraHtml"),
            extraUrl = args.getOptionalArg(String::class.java, "extraUrl"),
            isOpenFromCart = args.getRequiredArg(Boolean::class.java, "isOpenFromCart"),
            isModifyTitle = args.getRequiredArg(Boolean::class.java, "isModifyTitle"),
            shouldLoadHomeBtn = args.getRequiredArg(Boolean::class.java, "shouldLoadHomeBtn"),
        )
    }
}
