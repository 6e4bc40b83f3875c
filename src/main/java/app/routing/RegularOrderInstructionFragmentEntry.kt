package app.routing

import app.routeargs.RouteArgsContract
import app.sku.model.KeyedItemSource
import kotlin.reflect.KClass

/**
 * Route entry with no interceptors; its arguments use the generic RouteArgsContract.
 */
object RegularOrderInstructionFragmentEntry : KeyedItemSource {
    override fun getItems(): ArrayList<String> {
        val items = ArrayList<String>()
        return items
    }

    override fun getLiveData(): KClass<*> {
        return RouteArgsContract::class
    }

    override fun getKey(): String {
        return "com.torlanix.base.router.args.RegularOrderInstructionFragment"
    }
}
