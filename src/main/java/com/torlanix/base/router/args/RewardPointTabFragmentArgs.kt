/*
 * Carries an activity id and a tab index for a reward point tab screen; toBundle writes them to a
 * Bundle and fromBundle reads them back under the same keys.
 */
package com.torlanix.base.router.args

import android.os.Bundle
import androidx.navigation.NavArgs
import com.torlanix.nineyirouter.routeargs.getRequiredArg
import com.torlanix.nineyirouter.routeargs.putArgIn

data class RewardPointTabFragmentArgs(
    val activityId: Int,
    val tab: Int,
) : NavArgs {

    fun toBundle(): Bundle {
        return Bundle().apply {
            putArgIn<Int>(activityId, "activityId")
            putArgIn<Int>(tab, "tab")
        }
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): RewardPointTabFragmentArgs {
            // Both Ints are read as required, which matches toBundle writing both of them every
            // time.
            return RewardPointTabFragmentArgs(
                bundle.getRequiredArg("activityId"),
                bundle.getRequiredArg("tab"),
            )
        }
    }
}
