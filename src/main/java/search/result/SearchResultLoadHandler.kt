/*
 * Applies a loaded result to the fragment's views. The result arrives as a Quadruple of product
 * list, PagingOutput, a boolean flag and a keyword. When the flag is true, the products are only
 * passed to updateProductList. Otherwise, a non-empty list is shown with a colored count header
 * and a ConfigItem at the top of the adapter, while an empty list shows the empty layout and may
 * launch a recommendation fetch. mainLayout is made visible on every call.
 */
package search.result

import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.lifecycle.viewModelScope
import com.torlanix.search.result.SearchResultFragment
import kotlinx.coroutines.launch
import paging.PagingOutput
import app.resource.ids.ColorRes
import app.category.salepage.ConfigItem
import app.category.salepage.SalePageCategoryAdapter
import searchres.SearchStringRes
import app.text.appendWithSpans as appendWithSpan
import app.image.Quadruple
import app.productcard3.ProductCardEntity

class SearchResultLoadHandler(val searchFragment: SearchResultFragment): Function1<Quadruple<*, *, *, *>, Unit> {
    override fun invoke(p1: Quadruple<*, *, *, *>) {
        // When refreshLayout is null nothing is bound, and only mainLayout is shown at the end.
        if (searchFragment.refreshLayout != null) {
            searchFragment.refreshLayout!!.isRefreshing = false
            searchFragment.progressBar.visibility = View.GONE

            with(p1) {
                // The casts are unchecked. The third element must be a Boolean, the first a
                // List<ProductCardEntity>, the second a PagingOutput and the fourth a String, or a
                // ClassCastException is thrown.
                if (p1.third as Boolean) {
                    searchFragment.updateProductList(p1.first as List<ProductCardEntity>)
                } else {
                    val result = p1.first as List<ProductCardEntity>
                    val pagingOutput = p1.second as PagingOutput
                    val keyword = p1.fourth as String
                    // This resets the isResearch flag that SearchQueryUpdater sets before its
                    // first load.
                    searchFragment.viewModel.queryOptions.value.isResearch = false
                    searchFragment.tabBar.visibility = View.VISIBLE
                    if (result.isNotEmpty()) {
                        searchFragment.refreshLayout!!.visibility = View.VISIBLE
                        searchFragment.recyclerView.setHasHeaderPicture(true)
                        val layoutConfig = searchFragment.layoutConfig
                        layoutConfig?.let {
                            it.isFirstRowHeader = true
                        }
                        val count: Int = pagingOutput.totalLength
                        searchFragment.countFixedView.setBackgroundColor(
                            searchFragment.requireContext().getColor(ColorRes.cms_color_white)
                        )
                        val tv = searchFragment.countTitle
                        // The count line is built from three spans: the head and end strings in
                        // cms_color_black_20, with the total count between them in the parsed
                        // color. A total of 42 reads as head, 42, end.
                        val builder = SpannableStringBuilder()
                        val head = searchFragment.resources.getString(SearchStringRes.search_salepage_count_head)
                        builder.appendWithSpan(
                            head,
                            ForegroundColorSpan(searchFragment.resources.getColor(ColorRes.cms_color_black_20, null))
                        )
                        builder.appendWithSpan(count.toString(), ForegroundColorSpan(Color.parseColor("#ff5353")))
                        val end = searchFragment.resources.getString(SearchStringRes.search_salepage_count_end)
                        builder.appendWithSpan(
                            end,
                            ForegroundColorSpan(searchFragment.resources.getColor(ColorRes.cms_color_black_20, null))
                        )
                        tv.text = builder
                        val adapter = searchFragment.adapter
                        val bindConfig = ConfigItem(pagingOutput.totalLength)
                        // If the first item's view type maps to COUNT, that slot is overwritten
                        // with the new ConfigItem; otherwise the ConfigItem is inserted ahead of
                        // every existing item, shifting them down by one.
                        val viewType: Int = adapter.getItemViewType(0)
                        var isCountMode = false
                        when (SalePageCategoryAdapter.ListDisplayMode.Companion.fromId(viewType)) {
                            SalePageCategoryAdapter.ListDisplayMode.COUNT -> isCountMode = true
                            else -> {}
                        }
                        val items = adapter.items
                        if (isCountMode) {
                            items.set(0, bindConfig)
                        } else {
                            items.add(0, bindConfig)
                        }
                        // The whole adapter is notified because position 0 may have been inserted
                        // or replaced.
                        adapter.notifyDataSetChanged()
                        searchFragment.updateProductList(result)
                        searchFragment.hotSuggestLayout.visibility = View.GONE
                        searchFragment.emptyLayout.visibility = View.GONE
                        searchFragment.poweredByText.visibility = View.GONE
                        searchFragment.countFixedView.visibility = View.VISIBLE
                        // In both branches an empty keyword hides its label: smartTagProvider when
                        // there are results, poweredByText when there are none.
                        if (keyword.isEmpty()) {
                            searchFragment.smartTagProvider.visibility = View.GONE
                        } else {
                            searchFragment.smartTagProvider.visibility = View.VISIBLE
                            searchFragment.smartTagProvider.text = keyword
                        }
                    } else {
                        searchFragment.refreshLayout!!.visibility = View.GONE
                        searchFragment.hotSuggestLayout.visibility = View.VISIBLE
                        searchFragment.countFixedView.visibility = View.GONE
                        searchFragment.emptyLayout.visibility = View.VISIBLE
                        if (keyword.isEmpty()) {
                            searchFragment.poweredByText.visibility = View.GONE
                        } else {
                            searchFragment.poweredByText.visibility = View.VISIBLE
                            searchFragment.poweredByText.text = keyword
                        }
                        val viewModel: SearchResultViewModel = searchFragment.viewModel
                        // Recommendations are fetched only when the repository flag allows it.
                        // viewModelScope cancels the coroutine when the view model is cleared.
                        if (viewModel.repository.isSearchResultPageRecommendEnabled) {
                            viewModel.viewModelScope.launch {
                                fetchRecommendProducts(true, viewModel)
                            }
                        }
                    }
                    // The radio banner is reset to the fragment's stored mode for both empty and
                    // non-empty results, but not when the flag is true.
                    searchFragment.radioBanner.setCheckedMode(searchFragment.radioBannerMode)
                }
            }
        }
        searchFragment.mainLayout.visibility = View.VISIBLE
    }
}
