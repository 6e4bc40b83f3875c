/*
 * Describes the LegacyDcWeb route entry: no interceptor names, LegacyDcWebArgs as its argument
 * class, and the args path as key. Each items read allocates a new empty list.
 */
package app.routing

import com.torlanix.base.router.args.LegacyDcWebArgs
import app.sku.model.KeyedItemSource
import kotlin.reflect.KClass

object LegacyDcWebEntry : KeyedItemSource {
    override val items: ArrayList<String>
        get() {
        val items = ArrayList<String>()
        return items
    }

    override val liveData: KClass<*>
        get() {
        return LegacyDcWebArgs::class
    }

    override val key: String
        get() {
        return "com.torlanix.base.router.args.LegacyDcWeb"
    }
}
