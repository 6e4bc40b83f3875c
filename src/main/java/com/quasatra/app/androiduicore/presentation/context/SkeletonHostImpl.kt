/*
 * Keeps the skeleton state in a MutableStateFlow and exposes it read-only; show and dismiss only
 * overwrite its value.
 */
package com.quasatra.app.androiduicore.presentation.context

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

internal class SkeletonHostImpl(
    initState: SkeletonState
) : SkeletonHost {
    private val _skeletonStateFlow = MutableStateFlow(initState)
    /**
     * asStateFlow keeps callers from casting back to the mutable flow to set the state directly.
     */
    override val skeletonStateFlow: StateFlow<SkeletonState> =
        _skeletonStateFlow.asStateFlow()

    override fun dismiss() {
        _skeletonStateFlow.value = SkeletonState.Dismiss
    }

    override fun show() {
        _skeletonStateFlow.value = SkeletonState.Show
    }
}
