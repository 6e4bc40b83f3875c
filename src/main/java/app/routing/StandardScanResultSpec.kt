/*
 * Describes the StandardScanResultActivity destination with StandardScanResultActivityArgs as its
 * argument class and no interceptors.
 */
package app.routing

import app.sku.model.KeyedItemSource
import com.torlanix.base.router.args.StandardScanResultActivityArgs
import kotlin.reflect.KClass

object StandardScanResultSpec : KeyedItemSource {
    override val key: String
        get() = "com.torlanix.base.router.args.StandardScanResultActivity"

    override val liveData: KClass<*>
        get() = StandardScanResultActivityArgs::class

    /**
     * Each read returns a new empty list.
     */
    override val items: ArrayList<String>
        get() = arrayListOf<String>()
}
