/*
 * An empty class with no members; InviteCodeViewModel keeps one instance as holder.
 */
package app.invitecode

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 1)
class StabilityMarker
