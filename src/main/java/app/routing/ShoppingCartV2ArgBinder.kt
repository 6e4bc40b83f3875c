/*
 * Converts ShoppingCartV2Arg into route arguments: invoking it writes targetUrl as a String under
 * the key "targetUrl" in a new Bundle and passes it to info.args.
 */
package app.routing

import android.os.Bundle
import app.router3.RouteInfo
import com.torlanix.base.router.args.ShoppingCartV2Arg
import com.torlanix.nineyirouter.routeargs.putArgIn

class ShoppingCartV2ArgBinder(
  private val args: ShoppingCartV2Arg,
) : (RouteInfo) -> Unit {
  override fun invoke(
    info: RouteInfo,
  ) {
    val bundle : Bundle = Bundle().apply {
      putArgIn(
        clazz = (String::class.java),
        value = args.targetUrl,
        key = ("targetUrl"),
      )
    }
    info.args(
      bundle = (bundle),
    )
  }
}
