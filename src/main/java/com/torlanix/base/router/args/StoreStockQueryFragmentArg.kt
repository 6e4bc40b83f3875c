/*
 * Carries an optional SalePageWrapper for the store stock query screen, read back from navigation
 * arguments.
 */
package com.torlanix.base.router.args

import android.os.Bundle
import androidx.navigation.NavArgs
import com.torlanix.data.model.salepagev2info.SalePageWrapper
import com.torlanix.nineyirouter.routeargs.getOptionalArg

data class StoreStockQueryFragmentArg(
    val salePageWrapper: SalePageWrapper?,
) : NavArgs {

    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): StoreStockQueryFragmentArg {
            // getOptionalArg returns a nullable value, which matches the nullable salePageWrapper
            // field.
            return StoreStockQueryFragmentArg(
                salePageWrapper = bundle.getOptionalArg(SalePageWrapper::class.java, "salePageWrapper")
            )
        }
    }
}
