/*
 * Immutable UI flag telling a scaffold whether processing is underway.
 */
package unnamed

import androidx.compose.runtime.Stable

@Stable
internal data class ScaffoldUIState(val isProcessing: Boolean)
