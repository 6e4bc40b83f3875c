/*
 * Stores the chosen sort order on the fragment and labels the order button with that order's
 * string resource.
 */
package search.result

import com.torlanix.search.result.SearchResultFragment
import app.order.SortOrder

class SortTypeBinder(val searchFragment: SearchResultFragment): Function1<SortOrder, Unit> {
    override fun invoke(order: SortOrder) {
        searchFragment.sortOrder = order
        val b = searchFragment.orderByButton
        b.text = searchFragment.getString(order.resourceId)
    }
}
