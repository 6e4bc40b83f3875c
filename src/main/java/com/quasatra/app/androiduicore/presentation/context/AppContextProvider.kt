/*
 * Passes the app view model and its app global down a composable subtree as composition locals. It
 * then wraps the content in the default context provider and a style provider built from the
 * global style, so descendants can read all of them.
 */
package com.quasatra.app.androiduicore.presentation.context

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.compositionLocalOf

import com.quasatra.app.androiduicore.presentation.DCAppViewModel
import com.quasatra.app.morpheus.core.AppGlobal

/**
 * Has no default value: reading it outside AppContextProvider throws an error.
 */
val LocalAppGlobal =
    compositionLocalOf<AppGlobal> { error("LocalAppGlobal error") }

val LocalDCAppViewModel =
    compositionLocalOf<DCAppViewModel> { error("LocalDCAppViewModel error") }

@Composable
fun AppContextProvider(dCAppViewModel: DCAppViewModel, content: @Composable () -> Unit) {
    val appGlobal = dCAppViewModel.quasaTraApp.appGlobal
    CompositionLocalProvider(
        LocalDCAppViewModel provides dCAppViewModel,
        LocalAppGlobal provides appGlobal,
    ) {
        DCContextDefaultProvider {
            DCStyleContextProvider(
                style = DCGlobalStyle(style = appGlobal.globalStyle),
            ) {
                content()
            }
        }
    }
}
