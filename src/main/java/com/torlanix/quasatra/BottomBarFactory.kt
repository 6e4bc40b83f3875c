/*
 * Adapts the activity into a bar factory: each composable it yields calls ProvideBottomBarContent
 * and invokes the composable returned.
 */
package com.torlanix.quasatra

import androidx.compose.runtime.Composable
import app.actions.ProvideBottomBarContent

internal class BottomBarFactory(
    private val activity: QuasaTraActivity,
) : () -> @Composable () -> Unit {
    override fun invoke(): @Composable () -> Unit {
        return {
            ProvideBottomBarContent(activity)()
        }
    }
}
