/*
 * Converts a search-filters query response into a SearchStateHolder, putting category data in
 * searchState and pay and shipping types in resultState. Each missing level of the nullable
 * response chain collapses to an empty list or a zero total, so even a null search section still
 * yields a fully populated holder.
 */
package app.search

import app.categorytree.toCategoryTreeItem
import com.torlanix.graphql.api.search.Android_searchFiltersQuery
import search.result.CategoryData
import search.result.PayAndShippingType
import search.result.SearchStateHolder
import search.result.TypeForSearch

/**
 * Pure function mapping Android_searchFiltersQuery.Data → SearchStateHolder.
 * Handles all nullable fields defensively with empty list fallbacks.
 */
internal object SearchFiltersMapper : (Android_searchFiltersQuery.Data) -> SearchStateHolder {

    override fun invoke(data: Android_searchFiltersQuery.Data): SearchStateHolder {
        val state = SearchStateHolder()

        val searchData = data.search

        // Category filter data
        val categoryResult = searchData?.category?.categories?.map { tree ->
            tree.toCategoryTreeItem()
        }.orEmpty()
        // totalSize is taken from the response rather than counted from categoryResult, so the two
        // can differ.
        state.searchState = CategoryData(
            categories = categoryResult,
            totalSize = searchData?.category?.totalSize ?: 0,
        )

        // PayType and shippingType filter data
        val payTypes = searchData?.payTypeAndShippingType?.fragments?.payTypeAndShippingTypeListResponse
            ?.payTypes?.map { type -> TypeForSearch(type.typeDef, type.typeDesc) }.orEmpty()
        val shippingTypes = searchData?.payTypeAndShippingType?.fragments?.payTypeAndShippingTypeListResponse
            ?.shippingTypes?.map { type -> TypeForSearch(type.typeDef, type.typeDesc) }.orEmpty()

        // resultState always gets a PayAndShippingType, even when both lists are empty.
        state.resultState = PayAndShippingType(payTypes, shippingTypes)

        return state
    }
}
