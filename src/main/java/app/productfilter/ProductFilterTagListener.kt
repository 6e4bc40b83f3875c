/*
 * Each callback passes straight to the fragment's productFilterViewModel. Only tag selection adds
 * behaviour of its own: it shows a limit toast when the view model refuses a new selection, and it
 * logs a side bar click when a tag really changed.
 */
package app.productfilter

import android.annotation.SuppressLint
import android.view.View
import android.widget.Toast
import analytics.AnalyticsTracker
import app.productfilter.adapter.ProductFilterAdapter
import app.promotion.StringRes2
import resource.AnalyticsStringRes
import com.torlanix.productfilter.ProductFilterFragment
import salepage.filter.TelreMexFilterRepository
import search.SearchFilterRepository

/**
 * 處理商品篩選列表的標籤選取、顯示更多與選項點擊事件。
 */
class ProductFilterTagListener(
    private val view: View,
    private val fragment: ProductFilterFragment
) : ProductFilterAdapter.FilterListener {

    /**
     * Created on first use and reused afterwards, so repeated limit hits show the same Toast
     * instance instead of making a new one each time.
     */
    private val toastLazy = lazy {
        Toast.makeText(
            view.context,
            view.context.getString(StringRes2.product_filter_reach_tag_limit),
            Toast.LENGTH_SHORT
        )
    }

    /**
     * The lint check is silenced because makeText runs in toastLazy, while show is called later in
     * the limit callback.
     */
    @SuppressLint("ShowToast")
    override fun onTagSelected(groupId: String, tagId: String, tagName: String, selected: Boolean) {
        // The analytics group type comes from the class of the parent fragment's data source:
        // search, sale page category, or an empty string for any other source or for a parent that
        // is not a ProductFilterHost. requireParentFragment throws when there is no parent
        // fragment.
        fragment.productFilterViewModel.selectTagById(
            groupId = groupId,
            tagId = tagId,
            isSelected = selected,
            exceedLimitCallback = { toastLazy.value.show() },
            onSelectionChanged = {
                val host = fragment.requireParentFragment() as? ProductFilterHost
                val groupTypeName = when (host?.dataSource) {
                    is SearchFilterRepository -> view.context.getString(AnalyticsStringRes.fa_search)
                    is TelreMexFilterRepository -> view.context.getString(AnalyticsStringRes.fa_sale_page_category)
                    else -> ""
                }
                AnalyticsTracker.getInstance().trackSideBarItemClick(
                    view.context.getString(AnalyticsStringRes.fa_tag_group),
                    null,
                    tagName,
                    groupTypeName,
                    fragment.filterTag,
                    null
                )
            }
        )
    }

    override fun onShowMoreClick(groupId: String) {
        fragment.productFilterViewModel.loadMoreTags(groupId)
    }

    /**
     * Typed price bounds are kept on the price range row; the data source reads them when the
     * filter is applied.
     */
    override fun onPriceRangeChange(min: String, max: String) {
        fragment.productFilterViewModel.setPriceRangeInput(min, max)
    }

    /**
     * Option tags toggle with no 20-tag limit check, unlike onTagSelected.
     */
    override fun onOptionTagSelected(optionType: String, tagId: String) {
        fragment.productFilterViewModel.selectOptionTag(optionType = optionType, tagId = tagId)
    }
}
