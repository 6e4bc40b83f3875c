/*
 * Carries one web address for a navigation destination and rebuilds it from that destination's
 * argument Bundle.
 */
package com.torlanix.base.router.args

import android.os.Bundle
import androidx.navigation.NavArgs
import com.torlanix.nineyirouter.routeargs.getRequiredArg
import api2.GsonHolder

/**
 * The default URL is built from GsonHolder.config only when the constructor gets no targetUrl, and
 * fromBundle always passes one.
 */
data class AccumulativeConsumptionWebFragmentArgs(
    val targetUrl: String = "https://${GsonHolder.config.getLabel()}/V2/VipMember/PurchaseTotal/?shopId=${GsonHolder.config.getHint()}"
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle) = AccumulativeConsumptionWebFragmentArgs(
            targetUrl = bundle.getRequiredArg(String::class.java, "targetUrl")
        )
    }
}
