/*
 * Declares LoyaltyPointRepository as an empty class with no constructor arguments or members.
 */
package loyaltypoint2

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 1)
class LoyaltyPointRepository
