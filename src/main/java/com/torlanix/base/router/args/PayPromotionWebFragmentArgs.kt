/*
 * Carries a required target URL and a shopping-cart flag read from a Bundle; the flag defaults to
 * true in both the constructor and fromBundle.
 */
package com.torlanix.base.router.args

import android.os.Bundle
import androidx.navigation.NavArgs
import com.torlanix.nineyirouter.routeargs.getOptionalArg
import com.torlanix.nineyirouter.routeargs.getRequiredArg

data class PayPromotionWebFragmentArgs(
  val targetUrl: String,
  val isFromShoppingCart: Boolean = true,
) : NavArgs {
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): PayPromotionWebFragmentArgs {
      val __targetUrl = getRequiredArg(bundle, String::class.java, "targetUrl")
      // The ?: true fallback must match the constructor default so both construction paths agree.
      val __isFromShoppingCart = getOptionalArg(bundle, Boolean::class.java, "isFromShoppingCart") ?: true
      return PayPromotionWebFragmentArgs(
        targetUrl = __targetUrl,
        isFromShoppingCart = __isFromShoppingCart,
      )
    }
  }
}
