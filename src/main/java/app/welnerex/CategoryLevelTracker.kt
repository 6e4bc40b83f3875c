/*
 * Sends side-bar click events to the shared AnalyticsTracker for a category level, passing its id
 * and name, a sale-page label and the sale-page id. The two methods differ only in the first label
 * string.
 */
package app.welnerex

import android.content.Context
import analytics.AnalyticsTracker
import app.promotion.StringRes2
import com.torlanix.data.bffmodel.salepage.CategoryLevel

class CategoryLevelTracker(private val context: Context) {

    /**
     * A null level sends nothing; a null salePageId is sent as the text "null", since toString on
     * a nullable Int gives that.
     */
    fun trackCategoryTree(level: CategoryLevel?, salePageId: Int?) {
        level?.let {
            AnalyticsTracker.instance.trackSideBarItemClick(
                context.getString(StringRes2.fa_category_tree),
                level.id.toString(),
                level.name,
                context.getString(StringRes2.fa_sale_page),
                salePageId.toString(),
                null
            )
        }
    }

    fun trackWelneRex(level: CategoryLevel?, salePageId: Int?) {
        level?.let {
            AnalyticsTracker.instance.trackSideBarItemClick(
                context.getString(StringRes2.fa_salepage_related_category),
                level.id.toString(),
                level.name,
                context.getString(StringRes2.fa_sale_page),
                salePageId.toString(),
                null
            )
        }
    }
}
