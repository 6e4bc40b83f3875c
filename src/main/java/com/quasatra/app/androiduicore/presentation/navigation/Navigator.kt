/*
 * Exposes the NavHostController and decides where a NavigationInfo leads, given the known page
 * paths.
 */
package com.quasatra.app.androiduicore.presentation.navigation

import androidx.navigation.NavHostController

interface Navigator {
    val navController: NavHostController
    fun navigate(quasaTraPages: Set<String>, info: NavigationInfo?)
}
