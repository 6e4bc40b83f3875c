package app.search

import com.torlanix.data.model.search.SearchPriceRange
import item.tag.ItemTagGroups
import paging.PagingOutput
import search.result.SearchProductResultWrapper
import kotlin.jvm.internal.Lambda

class SearchErrorFallback(arity: Int) : Lambda<SearchProductResultWrapper>(arity),
    (Throwable) -> SearchProductResultWrapper {

    companion object {

        @JvmField
        val instance = SearchErrorFallback(1)
    }

    /**
     * The throwable is never inspected, so every failure type maps to the same empty result
     * object.
     */
    override fun invoke(throwable: Throwable): SearchProductResultWrapper = SearchProductResultWrapper(
        dataList = emptyList(),
        paging = PagingOutput(),
        priceRange = SearchPriceRange(),
        copyrightNotice = "",
        productTagGroups = ItemTagGroups(
            areMoreGroups = false,
            groups = emptyList(),
        ),
    )

}
