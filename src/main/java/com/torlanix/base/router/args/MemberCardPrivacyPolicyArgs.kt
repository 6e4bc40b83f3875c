/*
 * Wraps one string argument read from a Bundle under the key policyDescription; fromBundle applies
 * no fallback, and the constructor has no default.
 */
package com.torlanix.base.router.args

import android.os.Bundle
import androidx.navigation.NavArgs
import com.torlanix.nineyirouter.routeargs.getRequiredArg

data class MemberCardPrivacyPolicyArgs(
  val policyDescription: String,
) : NavArgs {
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): MemberCardPrivacyPolicyArgs {
      val __policyDescription = getRequiredArg(bundle, String::class.java, "policyDescription")
      return MemberCardPrivacyPolicyArgs(
        policyDescription = __policyDescription,
      )
    }
  }
}
