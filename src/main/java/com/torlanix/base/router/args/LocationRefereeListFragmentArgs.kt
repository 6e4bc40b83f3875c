/*
 * Holds one required Boolean and can both write it to a Bundle and read it back.
 */
package com.torlanix.base.router.args

import android.os.Bundle
import androidx.navigation.NavArgs
import com.torlanix.nineyirouter.routeargs.getRequiredArg
import com.torlanix.nineyirouter.routeargs.putArgIn

data class LocationRefereeListFragmentArgs(
    val isShowWorker: Boolean
) : NavArgs {

    /**
     * toBundle writes the same key that fromBundle reads, so fromBundle(args.toBundle()) equals
     * args.
     */
    fun toBundle() = Bundle().apply {
        putArgIn(Boolean::class.java, this, isShowWorker, "isShowWorker")
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle) = LocationRefereeListFragmentArgs(
            isShowWorker = bundle.getRequiredArg(Boolean::class.java, "isShowWorker")
        )
    }
}
