/*
 * Describes the ShoppingCartV2 destination with ShoppingCartV2Arg as its argument class and an
 * empty interceptor list that is rebuilt on each read.
 */
package app.routing

import app.sku.model.KeyedItemSource
import com.torlanix.base.router.args.ShoppingCartV2Arg
import kotlin.reflect.KClass

object ShoppingCartV2ArgsSpec : KeyedItemSource {
    override val key: String
        get() = "com.torlanix.base.router.args.ShoppingCartV2"

    override val liveData: KClass<*>
        get() = ShoppingCartV2Arg::class

    override val items: ArrayList<String>
        get() = arrayListOf<String>()
}
