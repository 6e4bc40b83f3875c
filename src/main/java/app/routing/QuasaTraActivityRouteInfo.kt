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

    override val items: ArrayList<String>
        get() {
        return ArrayList()
    }

    override val liveData: KClass<*>
        get() {
        return QuasaTraActivityArgs::class
    }
}
