/*
 * Makes a breadcrumb entry clickable. A click logs a tracking event and then asks the bar to open
 * the category tree at this entry's id. When drawn, the entry keeps the bar's text colour and
 * shows no underline.
 */
package app.category

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.torlanix.category.navbar.CategoryNavBarView
import app.promotion.StringRes2

class BreadcrumbLevelSpan(
    private val navBarView: CategoryNavBarView,
    private val showLevel: Boolean,
    private val categoryDisplay: CategoryDisplay
) : ClickableSpan() {

    override fun onClick(v: View) {
        // Level entries send the level string followed by the level number, plus the id and name.
        // Other entries send only the list label, with null id and name.
        if (showLevel) {
            navBarView.trackCategoryClick(
                navBarView.context.getString(StringRes2.fa_content_type_breadcrumb_level) + categoryDisplay.level,
                categoryDisplay.id.toString(),
                categoryDisplay.name
            )
        } else {
            navBarView.trackCategoryClick(
                navBarView.context.getString(StringRes2.fa_content_type_breadcrumb_list),
                null,
                null
            )
        }
        // This runs after either branch. If no listener is set, the click only tracks.
        navBarView.showCategoryTreeListener?.invoke(categoryDisplay.id)
    }

    override fun updateDrawState(ds: TextPaint) {
        ds.color = navBarView.navRootView.currentTextColor
        ds.isUnderlineText = false
    }
}
