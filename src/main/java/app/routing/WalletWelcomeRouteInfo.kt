/*
 * Describes the WalletWelcomeActivity route with a fixed key and an empty items list, and exposes
 * WalletWelcomeActivityArgs as its argument class.
 */
package app.routing

import app.sku.model.KeyedItemSource
import com.torlanix.base.router.args.WalletWelcomeActivityArgs
import kotlin.reflect.KClass

object WalletWelcomeRouteInfo : KeyedItemSource {

    override val key: String
        get() = "com.torlanix.base.router.args.WalletWelcomeActivity"

    override val items: ArrayList<String>
        get() {
        return ArrayList()
    }

    override val liveData: KClass<*>
        get() {
        return WalletWelcomeActivityArgs::class
    }
}
