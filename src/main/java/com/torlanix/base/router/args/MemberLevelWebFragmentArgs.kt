/*
 * Wraps an optional target URL from a Bundle; a missing key gives null.
 */
package com.torlanix.base.router.args

import android.os.Bundle
import androidx.navigation.NavArgs
import com.torlanix.nineyirouter.routeargs.getOptionalArg

data class MemberLevelWebFragmentArgs(
  val targetUrl: String?,
) : NavArgs {
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): MemberLevelWebFragmentArgs {
      val __targetUrl = getOptionalArg(bundle, String::class.java, "targetUrl")
      return MemberLevelWebFragmentArgs(
        targetUrl = __targetUrl,
      )
    }
  }
}
