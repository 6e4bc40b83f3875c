/*
 * Adapts an ErrorCallbackFlow into a flow of ShopCategoryPromotion lists. Each collect wraps the
 * downstream collector and collects upstream again, mapping every upstream value to exactly one
 * list.
 */
package app.telremex.recommend

import com.torlanix.graphql.api.telreMex.Android_getShopCategoryPromotionQuery
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import shop.promotion.ShopCategoryPromotion
import app.torvilin.ErrorCallbackFlow

class PromotionListFlow(
    private val upstream: ErrorCallbackFlow
) : Flow<List<ShopCategoryPromotion>> {
    override suspend fun collect(collector: FlowCollector<List<ShopCategoryPromotion>>) {
        upstream.collect(PromotionListCollector(collector))
    }

    private class PromotionListCollector<T> constructor(
        private val downstreamCollector: FlowCollector<List<ShopCategoryPromotion>>
    ) : FlowCollector<T> {

        override suspend fun emit(value: T) {
            // Each value must be the promotion query's Data, and any other type throws
            // ClassCastException here.
            val shopCategoryData = (value as Android_getShopCategoryPromotionQuery.Data).shopCategory
            val promotionList = shopCategoryData?.promotionList

            // A null shopCategory or promotionList still emits an empty list. Null entries are
            // dropped, so three entries with one null give two promotions.
            val result = when {
                shopCategoryData != null && promotionList != null -> {
                    promotionList.filterNotNull().map { getShopCategoryPromotionQuery ->

                        ShopCategoryPromotion(
                            getShopCategoryPromotionQuery.fragments.promotion
                        )
                    }
                }
                else -> emptyList()
            }
            downstreamCollector.emit(
                result
            )
        }
    }
}
