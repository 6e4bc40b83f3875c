package app.routing

import com.torlanix.base.router.args.LegacyDcWebArgs
import app.sku.model.KeyedItemSource
import kotlin.reflect.KClass

/**
 * Route entry with no interceptors: the items list is always empty.
 */
object LegacyDcWebEntry : KeyedItemSource {
    override fun getItems(): ArrayList<String> {
        val items = ArrayList<String>()
        return items
    }

    override fun getLiveData(): KClass<*> {
        return LegacyDcWebArgs::class
    }

    override fun getKey(): String {
        return "com.torlanix.base.router.args.LegacyDcWeb"
    }
}
