package app.routing

import app.sku.model.KeyedItemSource
import com.torlanix.base.router.args.MelmeViaWebActivityArgs
import kotlin.reflect.KClass

/**
 * Route entry with no interceptors, carrying MelmeViaWebActivityArgs under its path key.
 */
object MelmeViaWebActivityEntry : KeyedItemSource {
    override fun getItems(): ArrayList<String> {
        val items = ArrayList<String>()
        return items
    }

    override fun getLiveData(): KClass<*> {
        return MelmeViaWebActivityArgs::class
    }

    override fun getKey(): String {
        return "com.torlanix.base.router.args.MelmeViaWebActivity"
    }
}
