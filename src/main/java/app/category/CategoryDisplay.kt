/*
 * Holds one category's id, optional name and tree level.
 */
package app.category

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 1)
data class CategoryDisplay(
    val id: Int,
    val name: String?,
    val level: Int
)
