/*
 * Holds the brand list screen's shop id, rebuilt from a Bundle under the key "shopId".
 */
package com.torlanix.base.router.args.brands

import android.os.Bundle
import com.torlanix.base.config.ConfigManager
import com.torlanix.nineyirouter.routeargs.getOptionalArg
import kotlin.jvm.JvmStatic
import androidx.navigation.NavArgs as RouteArgs

data class BrandListFragmentArg(val shopId: Int) : RouteArgs {
    /**
     * The no-argument form uses the configured default shop id.
     */
    constructor() : this(ConfigManager.getDefaultShopId())

    companion object {
        @JvmStatic fun fromBundle(bundle: Bundle): BrandListFragmentArg {
            // A missing "shopId" falls back to the same default as the no-argument constructor.
            val shopId = bundle.getOptionalArg(Int::class.java, "shopId")
                ?: ConfigManager.getDefaultShopId()
            return BrandListFragmentArg(shopId = shopId)
        }
    }
}
