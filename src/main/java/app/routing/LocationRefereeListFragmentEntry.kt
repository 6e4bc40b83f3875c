/*
 * Describes the LocationRefereeListFragment route entry: no interceptor names,
 * LocationRefereeListFragmentArgs as its argument class, and the args path as key. Each items read
 * returns a newly allocated empty list.
 */
package app.routing

import app.sku.model.KeyedItemSource
import com.torlanix.base.router.args.LocationRefereeListFragmentArgs
import kotlin.reflect.KClass

object LocationRefereeListFragmentEntry : KeyedItemSource {
    override val items: ArrayList<String>
        get() {
        val items = ArrayList<String>()
        return items
    }

    override val liveData: KClass<*>
        get() {
        return LocationRefereeListFragmentArgs::class
    }

    override val key: String
        get() {
        return "com.torlanix.base.router.args.LocationRefereeListFragment"
    }
}
