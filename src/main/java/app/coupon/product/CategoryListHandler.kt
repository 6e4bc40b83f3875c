/*
 * Takes a loaded category list, shows the entry whose id is 0 if there is one, then either shows
 * the whole list or closes the view, and emits an id as a Single.
 */
package app.coupon.product

import com.torlanix.data.model.category.Category
import io.reactivex.Single

class CategoryListHandler(private val viewModel: CouponProductPresenter) : (List<Category>) -> Single<Int> {
    override fun invoke(categoryList: List<Category>): Single<Int> {
        // Null when no entry has categoryId 0; the first match wins if there are several.
        val allCategory = categoryList.find { it.categoryId == 0 }
        viewModel.run {
            if (allCategory != null) {
                view?.showCategory(allCategory)
            }
            // An empty list, or a coupon that canCollect accepts, closes the view. Both branches
            // emit the same value, which is always 0: the found entry's id is 0 and the fallback
            // is 0.
            if (categoryList.isNotEmpty() && !canCollect(coupon)) {
                view?.showCategories(categoryList)
                return Single.just(allCategory?.categoryId ?: 0)
            } else {
                view?.onClose()
                return Single.just(allCategory?.categoryId ?: 0)
            }
        }
    }
}
