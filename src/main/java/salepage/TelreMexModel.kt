/*
 * Converts a GraphQL TelreMexResponse fragment into a model in one init pass. List mode, sort
 * order, status, shop category name and total size are copied as they are. Every element carrying
 * a salePage fragment becomes a SalePage.
 */
package salepage

import com.torlanix.graphql.api.fragment.TelreMexResponse

class TelreMexModel(bffTelreMexResponse: TelreMexResponse) {

    val listModeDef: String?

    val orderByDef: String?

    val salePages: List<SalePage>

    val shopCategoryName: String?

    val statusDef: String?

    val totalSize: Int

    init {
        val dataSource: String? = bffTelreMexResponse.dataSource
        val bffListModeDef: String? = bffTelreMexResponse.listModeDef
        val bffOrderByDef: String? = bffTelreMexResponse.orderByDef
        // An element becomes null when it or its salePage fragment is null, and response order is
        // kept.
        val bffSalePages: List<SalePage?>? = bffTelreMexResponse.telreMex?.map {
            it?.fragments?.salePage?.let { salePage -> SalePage(salePage) }
        }

        val bffShopCategoryId: Int? = bffTelreMexResponse.shopCategoryId
        val bffShopCategoryName: String? = bffTelreMexResponse.shopCategoryName
        val bffStatusDef: String? = bffTelreMexResponse.statusDef
        // totalSize comes from the response rather than salePages, so it can exceed the pages kept
        // after filtering.
        val bffTotalSize: Int = bffTelreMexResponse.totalSize

        listModeDef = bffListModeDef
        orderByDef = bffOrderByDef
        // Nulls are removed and a missing list becomes empty, so salePages is never null.
        salePages = bffSalePages?.filterNotNull() ?: emptyList()
        shopCategoryName = bffShopCategoryName
        statusDef = bffStatusDef
        totalSize = bffTotalSize
    }
}
