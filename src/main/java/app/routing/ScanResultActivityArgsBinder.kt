/*
 * Converts ScanResultActivityArgs into route arguments: invoking it stores barcode as a String
 * under the key "barcode" in a new Bundle and passes it to info.args.
 */
package app.routing

import android.os.Bundle
import app.router3.RouteInfo
import com.torlanix.base.router.args.ScanResultActivityArgs
import com.torlanix.nineyirouter.routeargs.putArgIn

class ScanResultActivityArgsBinder(
  private val args: ScanResultActivityArgs,
) : (RouteInfo) -> Unit {
  override fun invoke(
    info: RouteInfo,
  ) {
    val bundle : Bundle = Bundle().apply {
      putArgIn(
        clazz = (String::class.java),
        value = args.barcode,
        key = ("barcode"),
      )
    }
    info.args(
      bundle = (bundle),
    )
  }
}
