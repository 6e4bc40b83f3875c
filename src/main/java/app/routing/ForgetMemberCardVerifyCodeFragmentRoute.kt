/*
 * Declares a keyed route record for the ForgetMemberCardVerifyCodeFragment key, whose items list
 * holds LoginInterceptor's class name and whose liveData is RouteArgsContract.
 */
package app.routing

import app.routeargs.RouteArgsContract
import app.sku.model.KeyedItemSource
import com.torlanix.base.router.LoginInterceptor
import kotlin.reflect.KClass

object ForgetMemberCardVerifyCodeFragmentRoute : KeyedItemSource {
  override val items: ArrayList<String> =
    arrayListOf<String>(LoginInterceptor::class.java.name)
  override val key = "com.torlanix.base.router.args.ForgetMemberCardVerifyCodeFragment"
  override val liveData: KClass<RouteArgsContract> = RouteArgsContract::class
}
