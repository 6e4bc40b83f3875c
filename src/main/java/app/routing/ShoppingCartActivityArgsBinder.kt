/*
 * Converts ShoppingCartActivityArgs into route arguments by writing previewType as a String under
 * the key "previewType" into a new Bundle, then giving that Bundle to info.args.
 */
package app.routing

import android.os.Bundle
import app.router3.RouteInfo
import com.torlanix.base.router.args.ShoppingCartActivityArgs
import com.torlanix.nineyirouter.routeargs.putArgIn

class ShoppingCartActivityArgsBinder(
  private val args: ShoppingCartActivityArgs,
) : (RouteInfo) -> Unit {
  override fun invoke(
    info: RouteInfo,
  ) {
    val bundle : Bundle = Bundle().apply {
      putArgIn(
        clazz = (String::class.java),
        value = args.previewType,
        key = ("previewType"),
      )
    }
    info.args(
      bundle = (bundle),
    )
  }
}
