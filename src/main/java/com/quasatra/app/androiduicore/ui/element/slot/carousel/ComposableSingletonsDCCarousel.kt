/*
 * Keeps six composable content blocks as properties of one object, so each is built once, on first
 * access, and the same instance is then reused by every caller. Each block is wrapped by
 * composableLambdaInstance and cast to a plain (Composer, Int) -> Unit so it can go wherever
 * ordinary composable content is taken, which is why unchecked casts are suppressed.
 */
package com.quasatra.app.androiduicore.ui.element.slot.carousel

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

// Shared composable lambdas, each registered under a fixed key and not tracked.
// lambda-4 to lambda-6 fill their space with a solid red, green or blue box.
@Suppress("ktlint:standard:function-naming", "UNCHECKED_CAST")
internal object `ComposableSingletons$DCCarouselKt` {
    /**
     * Invoking this block emits no layout nodes, so a slot given it renders nothing and takes up
     * no space of its own.
     */
    internal val `lambda-1`: (Composer, Int) -> Unit =
        composableLambdaInstance(
            key = 2062990974,
            tracked = false,
        ) @Composable {
        } as (Composer, Int) -> Unit

    internal val `lambda-2`: (Composer, Int) -> Unit =
        composableLambdaInstance(
            key = 1083291218,
            tracked = false,
        ) @Composable {
        } as (Composer, Int) -> Unit

    internal val `lambda-3`: (Composer, Int) -> Unit =
        composableLambdaInstance(
            key = -1281445229,
            tracked = false,
        ) @Composable {
        } as (Composer, Int) -> Unit

    internal val `lambda-4`: (Composer, Int) -> Unit =
        composableLambdaInstance(
            key = 1204908908,
            tracked = false,
        ) @Composable {
            // fillMaxSize comes before background, so the colour covers the whole measured area:
            // in a slot constrained to 300 by 200, the red box is 300 by 200.
            Box(modifier = Modifier.fillMaxSize().background(color = Color.Red))
        } as (Composer, Int) -> Unit

    internal val `lambda-5`: (Composer, Int) -> Unit =
        composableLambdaInstance(
            key = -2040189173,
            tracked = false,
        ) @Composable {
            Box(modifier = Modifier.fillMaxSize().background(color = Color.Green))
        } as (Composer, Int) -> Unit

    internal val `lambda-6`: (Composer, Int) -> Unit =
        composableLambdaInstance(
            key = -990319958,
            tracked = false,
        ) @Composable {
            Box(modifier = Modifier.fillMaxSize().background(color = Color.Blue))
        } as (Composer, Int) -> Unit
}
