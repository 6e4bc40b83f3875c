/*
 * Declares a keyed route record for the ForgottenMemberCardBindFragment key, with
 * LoginInterceptor's class name as its only item and RouteArgsContract as liveData.
 */
package app.routing

import app.routeargs.RouteArgsContract
import app.sku.model.KeyedItemSource
import com.torlanix.base.router.LoginInterceptor
import kotlin.reflect.KClass

object ForgottenMemberCardBindFragmentRoute : KeyedItemSource {
  override val items: ArrayList<String> =
    arrayListOf<String>(LoginInterceptor::class.java.name)
  override val key = "com.torlanix.base.router.args.ForgottenMemberCardBindFragment"
  override val liveData: KClass<RouteArgsContract> = RouteArgsContract::class
}
