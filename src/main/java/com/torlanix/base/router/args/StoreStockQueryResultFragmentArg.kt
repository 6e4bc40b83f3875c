/*
 * Moves a SKU id, city id and optional area id through a Bundle, with toBundle writing and
 * fromBundle reading under the same keys.
 */
package com.torlanix.base.router.args

import android.os.Bundle
import androidx.navigation.NavArgs
import com.torlanix.nineyirouter.routeargs.getRequiredArg
import com.torlanix.nineyirouter.routeargs.putArgIn

data class StoreStockQueryResultFragmentArg(
    val skuId: Long,
    val cityId: Int,
    val areaId: Int?,
) : NavArgs {

    fun toBundle(): Bundle {
        val bundle = Bundle()
        putArgIn(Long::class.java, bundle, skuId, "skuId")
        putArgIn(Int::class.java, bundle, cityId, "cityId")
        // Omitting the key is how a null areaId is stored, and fromBundle checks containsKey to
        // restore null.
        if (areaId != null) {
            putArgIn(Int::class.java, bundle, areaId, "areaId")
        }
        return bundle
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): StoreStockQueryResultFragmentArg {
            // containsKey keeps a stored 0 as 0 instead of turning it into null.
            return StoreStockQueryResultFragmentArg(
                skuId = bundle.getRequiredArg(Long::class.java, "skuId"),
                cityId = bundle.getRequiredArg(Int::class.java, "cityId"),
                areaId = if (bundle.containsKey("areaId")) bundle.getInt("areaId") else null
            )
        }
    }
}
