/*
 * Supplies the trades history URL, falling back to a URL built by GsonHolder when none was passed.
 */
package com.torlanix.base.router.args

import android.os.Bundle
import androidx.navigation.NavArgs
import api2.GsonHolder

data class TradesHistoryWebFragmentArgs(
    val tradesHistoryUrl: String,
) : NavArgs {

    companion object {

        @JvmStatic
        fun fromBundle(args: Bundle): TradesHistoryWebFragmentArgs {
            var tradesHistoryUrl: String? = args.getString("tradesHistoryUrl")
            // An empty string is kept, and only a missing or null value is replaced.
            if (tradesHistoryUrl == null) {
                tradesHistoryUrl = GsonHolder.getOuterSalesOrderUrl("consumption-history", null)
            }
            return TradesHistoryWebFragmentArgs(tradesHistoryUrl!!)
        }
    }
}
