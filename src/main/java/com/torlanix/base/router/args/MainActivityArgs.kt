/*
 * Wraps one optional RouteMeta destination read from a Bundle; an absent key leaves it null.
 */
package com.torlanix.base.router.args

import android.os.Bundle
import androidx.navigation.NavArgs
import com.torlanix.nineyirouter.RouteMeta
import com.torlanix.nineyirouter.routeargs.getOptionalArg

data class MainActivityArgs(
  val instantDestination: RouteMeta? = null,
) : NavArgs {
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): MainActivityArgs {
      val __instantDestination = getOptionalArg(bundle, RouteMeta::class.java, "instantDestination")
      return MainActivityArgs(
        instantDestination = __instantDestination,
      )
    }
  }
}
