/*
 * Holds one flag, always true here, that ProgressVisibilityLambda turns into progress bar
 * visibility.
 */
package app.brivanor.barcode

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 1)
class LoadingState {
    val enabled: Boolean = true
}
