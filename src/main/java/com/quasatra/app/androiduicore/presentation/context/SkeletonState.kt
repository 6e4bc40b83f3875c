/*
 * The two overlay states: Show covers the content and Dismiss hides the skeleton.
 */
package com.quasatra.app.androiduicore.presentation.context

enum class SkeletonState {
    Show,
    Dismiss
}
