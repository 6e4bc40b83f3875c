/*
 * Reads a single Boolean launch argument from a Bundle; neither the constructor nor fromBundle
 * offers a default.
 */
package com.torlanix.base.router.args

import android.os.Bundle
import androidx.navigation.NavArgs
import annotations.Redacted
import com.torlanix.nineyirouter.routeargs.getRequiredArg

data class MemberCardManagerActivityArgs(
  @Redacted("arg_has_carrier_code") val hasCarrierCode: Boolean,
) : NavArgs {
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): MemberCardManagerActivityArgs {
      // The key is arg_has_carrier_code, not the property name, matching the string given to
      // @Redacted.
      val __hasCarrierCode = getRequiredArg(bundle, Boolean::class.java, "arg_has_carrier_code")
      return MemberCardManagerActivityArgs(
        hasCarrierCode = __hasCarrierCode,
      )
    }
  }
}
