package app.shophome

import androidx.compose.runtime.internal.StabilityInferred

/**
 * Marks the class for Compose stability inference; the class itself holds no state.
 */
@StabilityInferred(parameters = 1)
class StabilityMarker {
}
