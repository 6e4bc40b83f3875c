/*
 * Builds TagCategoryViewModel and its repositories. The recommend and recommend-B repositories are
 * created from the context, then combined with the product card store and the empty-response-cache
 * flag into the tag category repository.
 */
package app.category.tagcategory

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import productcard2.InMemoryProductCardStore
import category.recommend.TagCategoryRecommendBRepo as TagCategoryRecommendBRepository
import category.recommend.TagCategoryRecommendRepo as TagCategoryRecommendRepository
import category.recommend.TagCategoryRepo as TagCategoryRepository

class TagCategoryViewModelFactory(
    private val context: Context,
    private val tags: ArrayList<String?>,
    private val productCardDataSource: InMemoryProductCardStore,
    private val isEmptyResponseCache: Boolean
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Only TagCategoryViewModel, or a supertype of it, can be requested. Any other class
        // throws IllegalArgumentException.
        if (modelClass.isAssignableFrom(TagCategoryViewModel::class.java)) {
            val recommendRepo = TagCategoryRecommendRepository(context)
            val bRepo = TagCategoryRecommendBRepository(context)
            val repository = TagCategoryRepository(
                productCardDataSource,
                recommendRepo,
                bRepo,
                isEmptyResponseCache,
            )
            // Null tags are dropped, so ["x", null, "y"] becomes ["x", "y"]. The unchecked cast
            // holds because the class check above passed.
            return TagCategoryViewModel(tags.filterNotNull(), repository) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
    }
}
