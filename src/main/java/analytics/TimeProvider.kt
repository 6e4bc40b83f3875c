/*
 * Declares an empty class with no state or behavior of its own.
 */
package analytics

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 1)
class TimeProvider
