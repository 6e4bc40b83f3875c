/*
 * Holds web content and a title for a spec chart screen; fromBundle rebuilds them from a Bundle in
 * which both values are read as required.
 */
package com.torlanix.base.router.args

import android.os.Bundle
import androidx.navigation.NavArgs
import com.torlanix.nineyirouter.routeargs.getRequiredArg

data class ProductSpecChartWebActivityArgs(
    val webContent: String,
    val specChartTitle: String,
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ProductSpecChartWebActivityArgs {
            return ProductSpecChartWebActivityArgs(
                webContent = bundle.getRequiredArg("com.torlanix.product.specchart.webviewContent"),
                specChartTitle = bundle.getRequiredArg("specChartTitle"),
            )
        }
    }
}
