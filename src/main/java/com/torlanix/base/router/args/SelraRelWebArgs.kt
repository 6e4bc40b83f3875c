/*
 * Carries a sale page's id, code, action and URL, plus an optional source, for a web destination,
 * passing them between screens as a Bundle.
 */
package com.torlanix.base.router.args

import android.os.Bundle
import androidx.navigation.NavArgs
import com.torlanix.nineyirouter.routeargs.getOptionalArg
import com.torlanix.nineyirouter.routeargs.getRequiredArg
import com.torlanix.nineyirouter.routeargs.putArgIn

data class SelraRelWebArgs(
    val salePageId: String,
    val salePageCode: String,
    val action: String,
    val url: String,
    val from: String?
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SelraRelWebArgs {
            // Only from may be absent; the other four values are read as required.
            return SelraRelWebArgs(
                salePageId = bundle.getRequiredArg("salePageId"),
                salePageCode = bundle.getRequiredArg("salePageCode"),
                action = bundle.getRequiredArg("action"),
                url = bundle.getRequiredArg("url"),
                from = bundle.getOptionalArg("from"),
            )
        }
    }

    /**
     * Writes the same five keys that fromBundle reads, so a key renamed in one method must be
     * renamed in the other too.
     */
    fun toBundle(): Bundle {
        return Bundle().apply {
            putArgIn(salePageId, "salePageId")
            putArgIn(salePageCode, "salePageCode")
            putArgIn(action, "action")
            putArgIn(url, "url")
            putArgIn(from, "from")
        }
    }
}
