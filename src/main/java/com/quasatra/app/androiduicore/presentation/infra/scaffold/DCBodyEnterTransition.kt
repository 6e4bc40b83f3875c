/*
 * Enter-transition lambda for body destinations that returns EnterTransition.None for every scope,
 * so entering screens appear with no animation.
 */
package com.quasatra.app.androiduicore.presentation.infra.scaffold

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.navigation.NavBackStackEntry

internal object DCBodyEnterTransition : (@JvmSuppressWildcards AnimatedContentTransitionScope<NavBackStackEntry>) -> @JvmSuppressWildcards EnterTransition {
    override fun invoke(innerScope: AnimatedContentTransitionScope<NavBackStackEntry>): EnterTransition =
        EnterTransition.None
}
