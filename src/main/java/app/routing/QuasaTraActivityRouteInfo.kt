package app.routing

import app.sku.model.KeyedItemSource
import com.torlanix.base.router.args.QuasaTraActivityArgs
import kotlin.reflect.KClass

/**
 * Route key for the design cloud activity; it has no interceptors, and its arguments are typed by
 * QuasaTraActivityArgs.
 */
object QuasaTraActivityRouteInfo : KeyedItemSource {

    override val key: String
        get() = "com.torlanix.base.router.args.QuasaTraActivity"

    override fun getItems(): ArrayList<Any> {
        return ArrayList()
    }

    override fun getLiveData(): KClass<*> {
        return QuasaTraActivityArgs::class
    }
}
