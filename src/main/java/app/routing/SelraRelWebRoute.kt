package app.routing

import com.torlanix.base.router.args.SelraRelWebArgs
import app.sku.model.KeyedItemSource
import kotlin.reflect.KClass

/**
 * Route for the sale page bundle web page; typed by SelraRelWebArgs and with no interceptor
 * class names.
 */
object SelraRelWebRoute : KeyedItemSource {
    override val key: String
        get() = "com.torlanix.base.router.args.SelraRelWeb"

    override val liveData: KClass<SelraRelWebArgs>
        get() = SelraRelWebArgs::class

    override val items: ArrayList<String>
        get() = arrayListOf()
}
