/*
 * Holds three helpers: a row measure-policy wrapper over a compose runtime call, a builder for the
 * pay-promotion web route, and a Parcel reader that turns a stored long back into a Date.
 */
package app.navigation

import android.os.Bundle
import android.os.Parcel
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.layout.MeasurePolicy
import app.resource.ids.AnimRes
import app.router.routes.ActivityDimensionsWrapper
import app.router.routes.webRoute
import com.torlanix.base.router.args.PayPromotionWebFragmentArgs
import com.torlanix.nineyirouter.RouteMeta
import com.torlanix.nineyirouter.routeargs.putArgIn
import java.util.Date

fun rowMeasurePolicy(
    arrangement: Arrangement,
    verticalAlignment: Alignment.Vertical,
    composer: Composer,
): MeasurePolicy {
    // forwards the caller's composer together with fixed flags and group key
    return androidx.compose.runtime.d_2.a(arrangement, verticalAlignment, composer, 48, -1323940314)
}

/**
 * Stores the URL and flag in a bundle under their parameter names. It picks the enter animation by
 * flag: true gives enter_right, false gives enter_bottom. That animation is paired with none_anim
 * in the wrapper given to applyExtras.
 */
fun createRouteMeta(targetUrl: String, isFromShoppingCart: Boolean): RouteMeta {
    val enterAnimation = if (isFromShoppingCart) {
        AnimRes.enter_right
    } else {
        AnimRes.enter_bottom
    }
    PayPromotionWebFragmentArgs(targetUrl, isFromShoppingCart)
    val bundle = Bundle()
    putArgIn(String::class.java, bundle, targetUrl, "targetUrl")
    putArgIn(Boolean::class.java, bundle, isFromShoppingCart, "isFromShoppingCart")
    return webRoute(bundle, "com.torlanix.base.router.args.PayPromotionWebFragment").apply {
        applyExtras(
            ActivityDimensionsWrapper(
                width = enterAnimation,
                height = AnimRes.none_anim,
            )
        )
    }
}

/**
 * Reads one long and treats -1 as absent: -1 gives null, 0 gives a Date at the epoch, and any
 * other value gives a Date at that many milliseconds.
 */
fun Parcel.readDate(): Date? {
    val date = readLong()
    return if (date != -1L) {
        Date(date)
    } else null
}
