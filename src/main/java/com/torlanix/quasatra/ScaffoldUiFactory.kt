/*
 * Supplies the app bar composable, passing a StateSetter so the bar's boolean result updates
 * visibleState and toggles the activity's loading overlay.
 */
package com.torlanix.quasatra

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import app.actions.ProvideAppBarContent

internal class ScaffoldUiFactory(
    private val activity: QuasaTraActivity,
    private val visibleState: MutableState<Boolean>,
) : () -> @Composable () -> Unit {
    override fun invoke(): @Composable () -> Unit {
        return {
            ProvideAppBarContent(
                activity = activity,
                onResult = StateSetter(visibleState)
            )()
        }
    }
}
