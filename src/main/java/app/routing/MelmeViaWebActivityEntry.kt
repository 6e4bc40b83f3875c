/*
 * Supplies this route entry through three getters. items allocates a new ArrayList on every read,
 * so a caller that adds to the returned list changes nothing that the next read sees.
 */
package app.routing

import app.sku.model.KeyedItemSource
import com.torlanix.base.router.args.MelmeViaWebActivityArgs
import kotlin.reflect.KClass

/**
 * Route entry with no interceptors, carrying MelmeViaWebActivityArgs under its path key.
 */
object MelmeViaWebActivityEntry : KeyedItemSource {
    override val items: ArrayList<String>
        get() {
        val items = ArrayList<String>()
        return items
    }

    override val liveData: KClass<*>
        get() {
        return MelmeViaWebActivityArgs::class
    }

    override val key: String
        get() {
        return "com.torlanix.base.router.args.MelmeViaWebActivity"
    }
}
