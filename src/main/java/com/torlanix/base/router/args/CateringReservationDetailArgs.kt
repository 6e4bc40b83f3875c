/*
 * Holds three required Strings, a service type, a brand id and a store id, for a navigation
 * destination, and rebuilds them from a Bundle.
 */
package com.torlanix.base.router.args

import android.os.Bundle
import androidx.navigation.NavArgs
import com.torlanix.nineyirouter.routeargs.getRequiredArg

data class CateringReservationDetailArgs(
    val serviceType: String,
    val brandId: String,
    val storeId: String,
) : NavArgs {

    companion object {
        /**
         * Each field is filled by name from its own key, so adding a field needs a matching key
         * here.
         */
        @JvmStatic
        fun fromBundle(bundle: Bundle) = CateringReservationDetailArgs(
            serviceType = bundle.getRequiredArg(String::class.java, "serviceType"),
            brandId = bundle.getRequiredArg(String::class.java, "brandId"),
            storeId = bundle.getRequiredArg(String::class.java, "storeId"),
        )
    }
}
