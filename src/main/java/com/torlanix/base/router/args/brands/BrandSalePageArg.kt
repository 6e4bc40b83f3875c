/*
 * Carries the brand sale page's route arguments, rebuilt from a Bundle whose keys match the
 * property names except for brandId.
 */
package com.torlanix.base.router.args.brands

import android.os.Bundle
import annotations.Redacted
import com.torlanix.nineyirouter.routeargs.getOptionalArg
import kotlin.jvm.JvmStatic
import androidx.navigation.NavArgs as RouteArgs

data class BrandSalePageArg(
    @Redacted("brandName") val brandId: String,
    val sortMode: String?,
    val categoryId: Int?,
) : RouteArgs {

    companion object {
        @JvmStatic fun fromBundle(bundle: Bundle): BrandSalePageArg {
            // brandId is read under the key "brandName" and becomes an empty string when absent,
            // while a missing sortMode or categoryId stays null.
            return BrandSalePageArg(
                brandId = bundle.getOptionalArg(String::class.java, "brandName")
                    ?: "",
                sortMode = bundle.getOptionalArg(String::class.java, "sortMode"),
                categoryId = bundle.getOptionalArg(Int::class.java, "categoryId"),
            )
        }
    }
}
