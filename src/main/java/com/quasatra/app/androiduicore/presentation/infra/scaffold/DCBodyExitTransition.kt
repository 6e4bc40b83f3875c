/*
 * Exit-transition lambda for body destinations that returns ExitTransition.None for every scope,
 * so leaving screens disappear with no animation.
 */
package com.quasatra.app.androiduicore.presentation.infra.scaffold

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ExitTransition
import androidx.navigation.NavBackStackEntry

internal object DCBodyExitTransition : (@JvmSuppressWildcards AnimatedContentTransitionScope<NavBackStackEntry>) -> @JvmSuppressWildcards ExitTransition {
    override fun invoke(innerScope: AnimatedContentTransitionScope<NavBackStackEntry>): ExitTransition =
        ExitTransition.None
}
