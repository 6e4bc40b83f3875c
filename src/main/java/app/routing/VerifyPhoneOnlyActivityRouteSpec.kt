/*
 * Ties the phone-only verification activity route key to VerifyPhoneOnlyActivityArgs, its argument
 * class, and lists no items.
 */
package app.routing

import androidx.compose.runtime.internal.StabilityInferred
import app.sku.model.KeyedItemSource
import com.torlanix.base.router.args.VerifyPhoneOnlyActivityArgs
import kotlin.reflect.KClass

@StabilityInferred(parameters = 1)
object VerifyPhoneOnlyActivityRouteSpec : KeyedItemSource {
    override val key: String
        get() = "com.torlanix.base.router.args.VerifyPhoneOnlyActivity"
    override val liveData: KClass<*>
        get() = VerifyPhoneOnlyActivityArgs::class
    /**
     * Each read makes a new empty list, so additions to it are lost.
     */
    override val items: ArrayList<String>
        get() = ArrayList()
}
