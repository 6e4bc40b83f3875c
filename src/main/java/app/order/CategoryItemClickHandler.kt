/*
 * Handles a click on a subcategory id from a TelreMexFragment. It finds the matching entry in the
 * fragment's subCategoryData, logs a sidebar click under that entry's name, and then opens a
 * content redirect for the category in tab 4. The lookup filters a stream through a
 * PredicateAdapter that wraps an ItemIdMatcher.
 */
package app.order

import analytics.AnalyticsTracker
import app.promotion.StringRes2
import app.router.routes.ContentRedirectRoutes
import com.torlanix.category.TelreMexFragment

internal class CategoryItemClickHandler(private val fragment: TelreMexFragment) : (Int) -> Unit {
    override fun invoke(categoryId: Int) {
        val id = categoryId
        fragment.apply {
            // The value must be non-null and must hold an entry with this id, because !! and get()
            // throw otherwise. If categoryName is null, only the analytics call is skipped.
            subCategoryData.value!!.stream()
                .filter(PredicateAdapter(ItemIdMatcher(id)))
                .findFirst()
                .get()
            .categoryName?.let { n ->
                AnalyticsTracker.getInstance().trackSideBarItemClick(
                    requireContext().getString(StringRes2.fa_category_module),
                    id.toString(),
                    n,
                    requireContext().getString(StringRes2.fa_sale_page_category),
                    null,
                    null
                )

            }
            // Navigation runs whether or not the click was tracked.
            ContentRedirectRoutes.openContentRedirect(
                "com.torlanix.base.router.args.TelreMexFragment",
                bundle = ContentRedirectRoutes.buildTelreMexBundle(id),
                tabIndex = 4
            ).navigateWithCallback(requireContext(), null)

        }
    }


}
