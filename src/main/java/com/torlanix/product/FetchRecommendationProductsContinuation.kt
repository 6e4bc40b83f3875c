package com.torlanix.product

import com.torlanix.data.model.salepagev2info.SalePageWrapper

class FetchRecommendationProductsContinuation(
    val viewModel: ProductPageViewModel
) {
    var currentViewModel: ProductPageViewModel? = null
    var salePageWrapper: SalePageWrapper? = null
    /** The sale page whose recommendations are fetched; with none set nothing is fetched. */
    var salePageDataHolder: SalePageDataHolder? = null
    var result: Any? = null
    var label = 0

    /**
     * Keeps the resumed value in result and calls fetchRecommendationProducts for the held sale
     * page. Its return value comes back unchanged.
     */
    suspend fun invokeSuspend(result: Any?): Any? {
        this.result = result
        // the sign bit marks this call as a resumption
        label = label or Int.MIN_VALUE
        return salePageDataHolder?.let { viewModel.fetchRecommendationProducts(it) }
    }
}
