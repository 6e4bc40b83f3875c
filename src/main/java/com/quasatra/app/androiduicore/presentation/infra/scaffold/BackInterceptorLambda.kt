/*
 * Callback that ignores its Long argument, forwards a back press to the dispatcher when one
 * exists, then resets the shared handled flag to false.
 */
package com.quasatra.app.androiduicore.presentation.infra.scaffold

import androidx.activity.OnBackPressedDispatcher
import androidx.compose.runtime.MutableState

internal class BackInterceptorLambda(
    private val onBackPressedDispatcher: OnBackPressedDispatcher?,
    private val backPressHandled: MutableState<Boolean>,
) : (Long) -> Unit {
    override fun invoke(value: Long) {
        onBackPressedDispatcher?.onBackPressed()
        backPressHandled.value = false
    }
}
