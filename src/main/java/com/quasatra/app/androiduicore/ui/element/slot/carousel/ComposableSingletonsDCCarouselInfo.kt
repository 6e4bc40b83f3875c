/*
 * Keeps three composable content blocks in one object, so each is created once, on first access,
 * and then shared by every caller. Each block is cast from the composableLambdaInstance result to
 * a plain (Composer, Int) -> Unit.
 */
package com.quasatra.app.androiduicore.ui.element.slot.carousel

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

// Shared empty composable lambdas, each registered under a fixed key and not tracked.
@Suppress("ktlint:standard:function-naming", "UNCHECKED_CAST")
internal object `ComposableSingletons$DCCarouselInfoKt` {
    internal val `lambda-1`: (Composer, Int) -> Unit =
        composableLambdaInstance(
            key = -1134567976,
            tracked = false,
        ) @Composable {
        } as (Composer, Int) -> Unit

    internal val `lambda-2`: (Composer, Int) -> Unit =
        composableLambdaInstance(
            key = -344177000,
            tracked = false,
        ) @Composable {
        } as (Composer, Int) -> Unit

    /**
     * Like the two blocks above, invoking this adds no nodes to the composition, so any slot it
     * fills stays blank.
     */
    internal val `lambda-3`: (Composer, Int) -> Unit =
        composableLambdaInstance(
            key = -1004895401,
            tracked = false,
        ) @Composable {
        } as (Composer, Int) -> Unit
}
