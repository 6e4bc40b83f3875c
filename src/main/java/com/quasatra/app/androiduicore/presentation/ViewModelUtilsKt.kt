/*
 * Gives two ways to get a DCAppViewModel built by AppViewModelFactory. One is a lazy activity
 * delegate whose container id is the activity's hash code. The other is an immediate lookup for
 * any ViewModelStoreOwner with an explicit container id. Both store the instance in the owner's
 * ViewModelStore, so later requests reuse it even when they pass different arguments.
 */
package com.quasatra.app.androiduicore.presentation

import androidx.activity.ComponentActivity
import androidx.annotation.MainThread
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.quasatra.app.morpheus.QuasaTraApp

@MainThread
inline fun ComponentActivity.dcViewModels(
    quasaTraApp: QuasaTraApp,
    routePath: String,
): Lazy<DCAppViewModel> {
    // The view model is created or fetched on first access to the lazy value, which must happen on
    // the main thread.
    return ViewModelLazy(
        DCAppViewModel::class,
        { viewModelStore },
        {
            AppViewModelFactory(
                quasaTraApp,
                routePath,
                this.hashCode().toString()
            )
        },
        { defaultViewModelCreationExtras }
    )
}

fun dcViewModels(
    owner: ViewModelStoreOwner,
    quasaTraApp: QuasaTraApp,
    routePath: String,
    containerId: String,
): DCAppViewModel {
    return ViewModelProvider(
        owner,
        AppViewModelFactory(
            quasaTraApp,
            routePath,
            containerId
        )
    ).get(DCAppViewModel::class.java)
}
