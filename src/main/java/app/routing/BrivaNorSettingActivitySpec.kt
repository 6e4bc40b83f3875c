/*
 * Describes the BrivaNorSettingActivity destination as both a keyed item source and a quantity
 * range: key, BrivaNorSettingActivityArgs type, LoginInterceptor, and a min and max value.
 */
package app.routing

import app.resource.ids.AnimRes
import app.sku.model.KeyedItemSource
import app.sku.model.QuantityRange
import com.torlanix.base.router.LoginInterceptor
import com.torlanix.base.router.args.BrivaNorSettingActivityArgs
import kotlin.reflect.KClass

object BrivaNorSettingActivitySpec : KeyedItemSource, QuantityRange {
    /**
     * Both bounds are read from AnimRes on each access: enter_bottom for minQty and none_anim for
     * maxQty.
     */
    override val minQty: Int
        get() = AnimRes.enter_bottom

    override val maxQty: Int
        get() = AnimRes.none_anim

    override val key: String
        get() = "com.torlanix.base.router.args.BrivaNorSettingActivity"

    override val liveData: KClass<*>
        get() = BrivaNorSettingActivityArgs::class

    override val items: ArrayList<String>
        get() = arrayListOf<String>(LoginInterceptor::class.java.getName())
}
