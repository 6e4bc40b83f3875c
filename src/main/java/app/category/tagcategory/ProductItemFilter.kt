package app.category.tagcategory

import app.recommend.RecommendBLoading
import app.recommend.RecommendItem

/**
 * Matches the loading placeholder of the recommend-B section.
 */
val productItemFilter = { item: RecommendItem ->
    item is RecommendBLoading
}
