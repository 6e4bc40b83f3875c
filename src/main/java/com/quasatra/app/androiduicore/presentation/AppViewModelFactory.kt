/*
 * Creates a DCAppViewModel holding the given app, route path and container id; any requested class
 * it cannot satisfy raises IllegalArgumentException.
 */
package com.quasatra.app.androiduicore.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.quasatra.app.morpheus.QuasaTraApp

class AppViewModelFactory(
    private val quasaTraApp: QuasaTraApp,
    private val routePath: String,
    private val containerId: String,
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return modelClass.takeIf {
            // Passes when the requested class is DCAppViewModel or one of its supertypes, such as
            // ViewModel.
            it.isAssignableFrom(DCAppViewModel::class.java)
        }?.run {
            DCAppViewModel(quasaTraApp, routePath, containerId)
        } as? T
            ?: throw IllegalArgumentException("The requested VM not bound")
    }
}
