/*
 * Declares an empty class with no state or behavior.
 */
package hibernation

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 1)
class HibernationPrefsProperties
