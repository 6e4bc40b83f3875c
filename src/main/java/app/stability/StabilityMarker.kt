/*
 * An empty class with no members, carrying Compose's stability annotation.
 */
package app.stability

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 1)
class StabilityMarker
