/*
 * Bundles a category-selection callback, where null is an accepted argument, with Compose state
 * for the current category id and data.
 */
package brand

import androidx.compose.runtime.State
import search.result.CategoryData

data class BrandMenuCategoryInfo(
    val selectCategory: (Int?) -> Unit,
    val currentCategoryId: State<Int?>,
    val currentCategoryData: State<CategoryData>,
)
