package app.routing

import app.sku.model.KeyedItemSource
import com.torlanix.base.router.LoginInterceptor
import com.torlanix.base.router.args.FeverSocialWebFragmentArgs
import kotlin.reflect.KClass

object FeverSocialWebFragmentRouteInfo : KeyedItemSource {

    override val key: String
        get() = "com.torlanix.base.router.args.FeverSocialWebFragment"

    /**
     * Lists LoginInterceptor by its class name, so this route passes through the login check
     * before the fragment opens.
     */
    override fun getItems(): ArrayList<Any> {
        val items = ArrayList<Any>()
        items.add(LoginInterceptor::class.java.name)
        return items
    }

    override fun getLiveData(): KClass<*> {
        return FeverSocialWebFragmentArgs::class
    }
}
