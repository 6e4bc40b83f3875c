/*
 * Carries five launch arguments read from a Bundle: an Int id and a Boolean flag taken with no
 * fallback, plus three optional strings that become null when their keys are missing.
 */
package com.torlanix.base.router.args

import android.os.Bundle
import androidx.navigation.NavArgs
import com.torlanix.nineyirouter.routeargs.getOptionalArg
import com.torlanix.nineyirouter.routeargs.getRequiredArg

data class ProductPageActivityArgs(
  val salePageId: Int,
  val salePageCode: String?,
  val salePageKindDef: String?,
  val searchText: String?,
  val isShoppingCart: Boolean,
) : NavArgs {
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): ProductPageActivityArgs {
      val __salePageId = getRequiredArg(bundle, Int::class.java, "salePageId")
      val __salePageCode = getOptionalArg(bundle, String::class.java, "salePageCode")
      val __salePageKindDef = getOptionalArg(bundle, String::class.java, "salePageKindDef")
      val __searchText = getOptionalArg(bundle, String::class.java, "searchText")
      val __isShoppingCart = getRequiredArg(bundle, Boolean::class.java, "isShoppingCart")
      // Named arguments make the differing order here harmless.
      return ProductPageActivityArgs(
        salePageCode = __salePageCode,
        salePageId = __salePageId,
        salePageKindDef = __salePageKindDef,
        searchText = __searchText,
        isShoppingCart = __isShoppingCart,
      )
    }
  }
}
