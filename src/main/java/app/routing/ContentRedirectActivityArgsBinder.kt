/*
 * Turns ContentRedirectActivityArgs into route arguments: a target name String plus that target's
 * own argument Bundle, both written into one new Bundle given to info.args.
 */
package app.routing

import android.os.Bundle
import app.router3.RouteInfo
import com.torlanix.base.router.args.ContentRedirectActivityArgs
import com.torlanix.nineyirouter.routeargs.putArgIn

class ContentRedirectActivityArgsBinder(
  private val args: ContentRedirectActivityArgs,
) : (RouteInfo) -> Unit {
  override fun invoke(
    info: RouteInfo,
  ) {
    val bundle : Bundle = Bundle().apply {
      putArgIn(
        clazz = (String::class.java),
        value = args.targetName,
        key = ("targetName"),
      )
      // The target's arguments go in as a nested Bundle under a single key rather than being
      // merged into the outer Bundle.
      putArgIn(
        clazz = (Bundle::class.java),
        value = args.targetArguments,
        key = ("targetArguments"),
      )
    }
    info.args(
      bundle = (bundle),
    )
  }
}
