/*
 * Describes the AddOnsExtraPurchaseListWeb destination for the router: its key,
 * AddOnsExtraPurchaseListWebArgs as its argument class, and no interceptor class names.
 */
package app.routing

import app.sku.model.KeyedItemSource
import com.torlanix.base.router.args.AddOnsExtraPurchaseListWebArgs
import kotlin.reflect.KClass

object AddOnsExtraPurchaseListWebArgsSpec : KeyedItemSource {
    override val key: String
        get() = "com.torlanix.base.router.args.AddOnsExtraPurchaseListWeb"

    override val liveData: KClass<*>
        get() = AddOnsExtraPurchaseListWebArgs::class

    /**
     * Each read returns a new empty list.
     */
    override val items: ArrayList<String>
        get() = arrayListOf<String>()
}
