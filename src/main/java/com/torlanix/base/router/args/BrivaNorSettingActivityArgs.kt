/*
 * Carries two optional launch arguments, a nested Bundle and a string, rebuilt from a Bundle by
 * fromBundle.
 */
package com.torlanix.base.router.args

import android.os.Bundle
import androidx.navigation.NavArgs
import com.torlanix.nineyirouter.routeargs.getOptionalArg

data class BrivaNorSettingActivityArgs(
  val sendToCartCode: Bundle? = null,
  val registerMustFillPageInfoString: String? = null,
) : NavArgs {
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): BrivaNorSettingActivityArgs {
      val __sendToCartCode = getOptionalArg(bundle, Bundle::class.java, "sendToCartCode")
      // A missing key yields an empty string, so bundle-built instances never hold null here,
      // though the constructor default is null.
      val __registerMustFillPageInfoString = getOptionalArg(bundle, String::class.java, "registerMustFillPageInfoString") ?: ""
      return BrivaNorSettingActivityArgs(
        sendToCartCode = __sendToCartCode,
        registerMustFillPageInfoString = __registerMustFillPageInfoString,
      )
    }
  }
}
