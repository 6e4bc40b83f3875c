/*
 * Holds the initial tag category products and a RecommendA item that may be null.
 */
package app.category.tagcategory

import app.recommend.NormalProduct
import app.recommend.RecommendA

data class InitItems(
    val tagCategoryItems: List<NormalProduct>,
    val recommendAItem: RecommendA?,
)
