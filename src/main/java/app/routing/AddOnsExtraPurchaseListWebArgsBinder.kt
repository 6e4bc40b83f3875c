/*
 * Packs AddOnsExtraPurchaseListWebArgs into a new Bundle and attaches it to a RouteInfo when
 * invoked. Two Strings are written, salePageId and url, each under a key spelled like its
 * property, before info.args receives the Bundle.
 */
package app.routing

import android.os.Bundle
import app.router3.RouteInfo
import com.torlanix.base.router.args.AddOnsExtraPurchaseListWebArgs
import com.torlanix.nineyirouter.routeargs.putArgIn

class AddOnsExtraPurchaseListWebArgsBinder(
  private val args: AddOnsExtraPurchaseListWebArgs,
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
      putArgIn(
        clazz = (String::class.java),
        value = args.url,
        key = ("url"),
      )
    }
    info.args(
      bundle = (bundle),
    )
  }
}
