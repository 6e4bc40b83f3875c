/*
 * Declares a keyed route record for the InviteCodeFragment key: items contains LoginInterceptor's
 * class name, and liveData is the RouteArgsContract class.
 */
package app.routing

import app.routeargs.RouteArgsContract
import app.sku.model.KeyedItemSource
import com.torlanix.base.router.LoginInterceptor
import kotlin.reflect.KClass

object InviteCodeFragmentRoute : KeyedItemSource {
  override val items: ArrayList<String> =
    arrayListOf<String>(LoginInterceptor::class.java.name)
  override val key = "com.torlanix.base.router.args.InviteCodeFragment"
  override val liveData: KClass<RouteArgsContract> = RouteArgsContract::class
}
