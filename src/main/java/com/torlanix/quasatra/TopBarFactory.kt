/*
 * Supplies the fixed navigation bar composable, passing the height as a plain float of dp as its
 * bottom inset.
 */
package com.torlanix.quasatra

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp
import app.actions.FixNavBarContent

internal class TopBarFactory(
    private val activity: QuasaTraActivity,
    private val height: Dp,
) : () -> @Composable () -> Unit {
    override fun invoke(): @Composable () -> Unit {
        return {
            FixNavBarContent(
                bottomInset = height.value
            )
        }

    }
}
