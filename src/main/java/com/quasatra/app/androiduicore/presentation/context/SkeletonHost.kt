/*
 * Contract for observing the skeleton state and switching it between Show and Dismiss.
 */
package com.quasatra.app.androiduicore.presentation.context

import kotlinx.coroutines.flow.StateFlow

interface SkeletonHost {
    val skeletonStateFlow: StateFlow<SkeletonState>
    fun dismiss()
    fun show()
}
