/*
 * Holds three composable lambdas that draw nothing, each kept as one shared instance.
 */
package app.compose

import androidx.compose.runtime.Composable

internal object CouponMainScreenSingletons {
    val screenLambda1: @Composable () -> Unit = {}

    val screenLambda2: @Composable () -> Unit = {}

    val screenLambda3: @Composable () -> Unit = {}
}
