/*
 * Ties the main activity route key to its argument class, MainActivityArgs, and lists no items.
 */
package app.routing

import app.sku.model.KeyedItemSource
import com.torlanix.base.router.args.MainActivityArgs
import kotlin.reflect.KClass

object MainActivityRouteSpec : KeyedItemSource {
    override val key: String
        get() = "com.torlanix.base.router.args.MainActivity"

    override val liveData: KClass<MainActivityArgs>
        get() = MainActivityArgs::class

    /**
     * A fresh empty list on each read.
     */
    override val items: ArrayList<String>
        get() = arrayListOf()
}
