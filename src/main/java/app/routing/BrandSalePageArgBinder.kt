/*
 * Builds the argument Bundle for a brand sale page from BrandSalePageArg and hands it to
 * info.args; brandId is always written, the other two fields only when non-null.
 */
package app.routing

import android.os.Bundle
import app.router3.RouteInfo
import com.torlanix.base.router.args.brands.BrandSalePageArg
import com.torlanix.nineyirouter.routeargs.putArgIn

class BrandSalePageArgBinder(
  private val args: BrandSalePageArg,
) : (RouteInfo) -> Unit {
  override fun invoke(
    info: RouteInfo,
  ) {
    val bundle : Bundle = Bundle().apply {
      // The brandId value is stored under the key "brandName", so readers must look it up by that
      // key.
      putArgIn(
        clazz = (String::class.java),
        value = args.brandId,
        key = ("brandName"),
      )
      args.sortMode?.let {
        putArgIn(
          clazz = (String::class.java),
          value = (it),
          key = ("sortMode"),
        )
      }
      // When categoryId is null the key is absent, not defaulted; otherwise it is stored as a
      // primitive int, where the !! cannot fail for Int.
      args.categoryId?.let {
        putArgIn(
          clazz = (Int::class.javaPrimitiveType!!),
          value = (it.toInt()),
          key = ("categoryId"),
        )
      }
    }
    info.args(
      bundle = (bundle),
    )
  }
}
