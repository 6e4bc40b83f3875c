/*
 * Handles a category click from the bottom sheet. It first records tracking with the fragment's
 * categoryId. Then, only for a non-null category, it routes to TelreMexFragment with a bundle
 * built from that category's id and dismisses the sheet.
 */
package app.welnerex

import app.route.login.AppRoutes
import app.router.routes.buildTelreMexBundle
import app.router.routes.openContentRedirect
import com.torlanix.data.bffmodel.salepage.CategoryLevel
import com.torlanix.product.welnerex.ProductWelneRexBottomSheetFragment

internal class CategoryClickFunction(private val fragment: ProductWelneRexBottomSheetFragment) :
    Function2<CategoryLevel?, Boolean, Unit> {
    override fun invoke(categoryLevel: CategoryLevel?, isCategoryTreeSelected: Boolean) {
        val ctx = fragment.requireContext()
        // Tree tracking runs only when isCategoryTreeSelected is true, while WelneRex tracking
        // runs on every click, including a null category that causes no navigation.
        CategoryLevelTracker(ctx).apply {
            if (isCategoryTreeSelected) trackCategoryTree(categoryLevel, fragment.categoryId)
            trackWelneRex(categoryLevel, fragment.categoryId)
        }
        if (categoryLevel != null) {
            AppRoutes.openContentRedirect(
                "com.torlanix.base.router.args.TelreMexFragment",
                buildTelreMexBundle(categoryLevel.id),
            ).navigate(ctx, null)
            fragment.dismiss()
        }
    }
}
