/*
 * Route entry with a fixed key, MemberCardPrivacyPolicyArgs as argument class and a one-element
 * item list of LoginInterceptor's class name; MemberCardPrivacyPolicyFragmentRoute binds it.
 */
package app.routing

import app.sku.model.KeyedItemSource
import com.torlanix.base.router.LoginInterceptor
import com.torlanix.base.router.args.MemberCardPrivacyPolicyArgs
import kotlin.reflect.KClass

object MemberCardPrivacyPolicyRouteSpec : KeyedItemSource {

    override val items: ArrayList<String>
        get() = ArrayList<String>().apply { add(LoginInterceptor::class.java.name) }

    override val liveData: KClass<*>
        get() = MemberCardPrivacyPolicyArgs::class

    override val key: String
        get() = "com.torlanix.base.router.args.MemberCardPrivacyPolicy"
}
