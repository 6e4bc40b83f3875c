/*
 * Declares a keyed route record for the ForgetMemberCardFragment key: items holds
 * LoginInterceptor's class name, and liveData is RouteArgsContract's KClass.
 */
package app.routing

import app.routeargs.RouteArgsContract
import app.sku.model.KeyedItemSource
import com.torlanix.base.router.LoginInterceptor
import kotlin.reflect.KClass

object ForgetMemberCardFragmentRoute : KeyedItemSource {
  override val items: ArrayList<String> =
    arrayListOf<String>(LoginInterceptor::class.java.name)
  override val key = "com.torlanix.base.router.args.ForgetMemberCardFragment"
  override val liveData: KClass<RouteArgsContract> = RouteArgsContract::class
}
