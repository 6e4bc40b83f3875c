/*
 * Reduces each paging-query response to its list of sale pages and emits that list downstream. A
 * null anywhere along the response chain produces an empty list instead of an error.
 */
package app.telremex.recommend

import com.torlanix.graphql.api.telreMex.Android_getSalePagePagingQuery.Data
import kotlinx.coroutines.flow.FlowCollector
import salepage.SalePage as SalePage2
import salepage.TelreMexModel

class SalePagePagingCollector(
    private val SalePagePaging2Collector: FlowCollector<List<SalePage2>>
) : FlowCollector<Data> {

    override suspend fun emit(value: Data) {
        val telreMexModel = value.shopCategory?.telreMex?.fragments?.telreMexResponse?.let {
            TelreMexModel(it)
        }

        val telreMexModelEmit: List<SalePage2> = telreMexModel?.salePages ?: emptyList()
        SalePagePaging2Collector.emit(telreMexModelEmit)
    }
}
