/*
 * A route source for the reward point tab, keyed by a fixed args string and typed by
 * RewardPointTabFragmentArgs. Its items hold only LoginInterceptor's class name, in a new list on
 * every read.
 */
package app.routing

import app.sku.model.KeyedItemSource
import com.torlanix.base.router.LoginInterceptor
import com.torlanix.base.router.args.RewardPointTabFragmentArgs
import kotlin.reflect.KClass

object RewardPointTabRoute : KeyedItemSource {
    override val key: String
        get() = "com.torlanix.base.router.args.RewardPointTabFragment"

    override val liveData: KClass<RewardPointTabFragmentArgs>
        get() = RewardPointTabFragmentArgs::class

    override val items: ArrayList<String>
        get() = arrayListOf(LoginInterceptor::class.java.name)
}
