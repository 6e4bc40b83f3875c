/*
 * Describes the catering reservation detail destination: a fixed key,
 * CateringReservationDetailArgs as its argument class, and an items list naming LoginInterceptor.
 */
package app.routing

import androidx.compose.runtime.internal.StabilityInferred
import app.sku.model.KeyedItemSource
import com.torlanix.base.router.LoginInterceptor
import com.torlanix.base.router.args.CateringReservationDetailArgs
import kotlin.reflect.KClass

@StabilityInferred(parameters = 1)
object CateringReservationDetailRoute : KeyedItemSource {
    override val key: String
        get() = "com.torlanix.base.router.args.CateringReservationDetail"
    override val liveData: KClass<*>
        get() = CateringReservationDetailArgs::class
    override val items: ArrayList<String>
        get() {
            // Each read builds a new one-element list, so a caller that changes it does not affect
            // later reads.
            return arrayListOf(
                LoginInterceptor::class.java.name
            )
        }
}
