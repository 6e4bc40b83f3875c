/*
 * Logs a side-bar click for a tapped category tree item. It passes the item's id as text and its
 * name, two localized labels taken from the activity, and the page source given at construction.
 */
package productbrand.category.ui

import androidx.appcompat.app.AppCompatActivity
import analytics.AnalyticsTracker
import app.promotion.StringRes2
import com.torlanix.categorytree.multilayer.CategoryTreeItem

class CategoryItemClick(private val activity: AppCompatActivity, private val pageSource: String) : (CategoryTreeItem) -> Unit {
    override fun invoke(categoryTreeItem: CategoryTreeItem) {
        // The last argument is always null.
        AnalyticsTracker.instance.trackSideBarItemClick(
            activity.getString(StringRes2.fa_brand_category),
            categoryTreeItem.categoryId.toString(),
            categoryTreeItem.name,
            activity.getString(StringRes2.fa_brand_sale_page),
            pageSource,
            null
        )
    }
}
