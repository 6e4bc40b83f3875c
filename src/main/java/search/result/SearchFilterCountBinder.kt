/*
 * Shows the active filter count on the fragment's filter button. A count from 1 to 99 is shown in
 * brackets after the label, and 100 or more is shown as 99+, both in cms_color_regularRed passed
 * through getMoneyColor. Zero or negative counts show the bare label in cms_color_black_20.
 */
package search.result

import com.torlanix.search.result.SearchResultFragment
import app.resource.ids.ColorRes
import app.resource.ids.StringRes
import searchres.SearchStringRes
import app.salepage3.ThemeColorManager

class SearchFilterCountBinder(val searchFragment: SearchResultFragment) :
    Function1<Int, Unit> {
    override fun invoke(p1: Int) {
        val context = searchFragment.requireContext()
        var text: String
        var color : Int
        // For example, 7 gives the label followed by the bracket string holding 7, and 150 gives
        // the label followed by the bracket string holding 99+.
        if (p1 in 1..99) {
            text = context.getString(SearchStringRes.search_filter) +
                context.getString(StringRes.brackets, p1.toString())
            color = context.getColor(ColorRes.cms_color_regularRed)
            searchFragment.getFilterButton().setText(text)
            searchFragment.getFilterButton().setTextColor(ThemeColorManager.getInstance().getMoneyColor(color))
        } else if (p1 >= 100) {
            text = context.getString(SearchStringRes.search_filter) +
                context.getString(StringRes.brackets, "99+")
            color = context.getColor(ColorRes.cms_color_regularRed)
            searchFragment.getFilterButton().setText(text)
            searchFragment.getFilterButton().setTextColor(ThemeColorManager.getInstance().getMoneyColor(color))
        } else {
            text = context.getString(SearchStringRes.search_filter)
            color = context.getColor(ColorRes.cms_color_black_20)
            searchFragment.getFilterButton().setText(text)
            // Only this branch sets the resource color directly, without getMoneyColor.
            searchFragment.getFilterButton().setTextColor(color)
        }
    }
}
