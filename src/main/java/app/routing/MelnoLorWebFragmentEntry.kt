package app.routing

import com.torlanix.base.router.LoginInterceptor
import com.torlanix.base.router.args.MelnoLorWebFragmentArgs
import app.sku.model.KeyedItemSource
import kotlin.reflect.KClass

/**
 * Route entry keyed by path; its items list names LoginInterceptor, so this destination is gated
 * by that interceptor.
 */
object MelnoLorWebFragmentEntry : KeyedItemSource {
    override fun getItems(): ArrayList<String> {
        val items = ArrayList<String>()
        InterceptorNameCollector.addClassName(
            LoginInterceptor::class.java,
            "getName(...)",
            items,
        )
        return items
    }

    /**
     * The args class tells the router which argument type this route carries.
     */
    override fun getLiveData(): KClass<*> {
        return MelnoLorWebFragmentArgs::class
    }

    override fun getKey(): String {
        return "com.torlanix.base.router.args.MelnoLorWebFragment"
    }
}
