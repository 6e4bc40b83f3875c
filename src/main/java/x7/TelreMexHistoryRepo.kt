/*
 * Fetches sale page history through the web API and keeps the in-memory product card store in
 * step. Member collection ids come from MemberCollectionRepo.
 */
package x7

import api.WebApiClient
import app.productcard3.ProductCardEntity
import membercollection.MemberCollectionRepo
import productcard2.InMemoryProductCardStore

class TelreMexHistoryRepo(
    internal val dataSource: InMemoryProductCardStore
) {
    suspend fun getTelreMexHistory(idsCsv: String): List<ProductCardEntity> {
        val resp = WebApiClient.getWebApiService().getSalePageDataByIds(idsCsv)
        val body = resp.body()
        // A null body or null data yields an empty list rather than an error.
        return body?.data?.map { ProductCardEntity.Factory.fromSalePageShort(it) } ?: emptyList()
    }

    suspend fun updateMemberCollectionIds() {
        val ids = MemberCollectionRepo().fetchMemberCollectionIds()
        dataSource.setProductList(ids)
    }

    fun replaceCache(items: List<ProductCardEntity>) {
        // Clearing first drops entries missing from the new result. With a duplicate salePageId,
        // the later item wins.
        dataSource.entities.clear()
        for (item in items) {
            dataSource.entities[item.salePageId] = item
        }
    }
}
