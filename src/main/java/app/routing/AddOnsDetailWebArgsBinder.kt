/*
 * Converts AddOnsDetailWebArgs into route arguments: invoking it writes salePageId as a String
 * under the key "salePageId" in a new Bundle, then passes that Bundle to info.args.
 */
package app.routing

import android.os.Bundle
import app.router3.RouteInfo
import com.torlanix.base.router.args.AddOnsDetailWebArgs
import com.torlanix.nineyirouter.routeargs.putArgIn

class AddOnsDetailWebArgsBinder(
  private val args: AddOnsDetailWebArgs,
) : (RouteInfo) -> Unit {
  override fun invoke(
    info: RouteInfo,
  ) {
    val bundle : Bundle = Bundle().apply {
      putArgIn(
        clazz = (String::class.java),
        value = args.salePageId,
        key = ("salePageId"),
      )
    }
    info.args(
      bundle = (bundle),
    )
  }
}
