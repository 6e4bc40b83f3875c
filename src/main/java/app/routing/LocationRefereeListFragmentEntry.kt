package app.routing

import app.sku.model.KeyedItemSource
import com.torlanix.base.router.args.LocationRefereeListFragmentArgs
import kotlin.reflect.KClass

/**
 * Route entry with no interceptors, keyed by path, carrying LocationRefereeListFragmentArgs.
 */
object LocationRefereeListFragmentEntry : KeyedItemSource {
    override fun getItems(): ArrayList<String> {
        val items = ArrayList<String>()
        return items
    }

    override fun getLiveData(): KClass<*> {
        return LocationRefereeListFragmentArgs::class
    }

    override fun getKey(): String {
        return "com.torlanix.base.router.args.LocationRefereeListFragment"
    }
}
