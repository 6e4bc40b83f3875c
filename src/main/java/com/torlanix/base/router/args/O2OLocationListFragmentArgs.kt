/*
 * Carries one shop id, which falls back to ConfigManager.getDefaultShopId() both as the
 * constructor default and when fromBundle finds no value.
 */
package com.torlanix.base.router.args

import android.os.Bundle
import androidx.navigation.NavArgs
import com.torlanix.base.config.ConfigManager
import com.torlanix.nineyirouter.routeargs.getOptionalArg
import com.torlanix.nineyirouter.routeargs.putArgIn

data class O2OLocationListFragmentArgs(
  val shopId: Int = ConfigManager.getDefaultShopId(),
) : NavArgs {
  fun toBundle(): Bundle {
    val bundle = Bundle()
    putArgIn(Int::class.java, bundle, shopId, "shopId")
    return bundle
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): O2OLocationListFragmentArgs {
      val __shopId = getOptionalArg(bundle, Int::class.java, "shopId") ?: ConfigManager.getDefaultShopId()
      return O2OLocationListFragmentArgs(
        shopId = __shopId,
      )
    }
  }
}
