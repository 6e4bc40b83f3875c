/*
 * Converts StandardScanResultActivityArgs into route arguments: invoking it writes scanResultData
 * into a new Bundle under the key "scanResultData", then passes the Bundle to info.args.
 */
package app.routing

import android.os.Bundle
import app.router3.RouteInfo
import com.torlanix.base.router.args.StandardScanResultActivityArgs
import com.torlanix.data.model.scan.standard.ScanResultData
import com.torlanix.nineyirouter.routeargs.putArgIn

class StandardScanResultActivityArgsBinder(
  private val args: StandardScanResultActivityArgs,
) : (RouteInfo) -> Unit {
  override fun invoke(
    info: RouteInfo,
  ) {
    val bundle : Bundle = Bundle().apply {
      // Unlike the String-only binders, this passes ScanResultData::class.java, so putArgIn
      // receives a model class type.
      putArgIn(
        clazz = (ScanResultData::class.java),
        value = args.scanResultData,
        key = ("scanResultData"),
      )
    }
    info.args(
      bundle = (bundle),
    )
  }
}
