/*
 * Builds and runs the smart-tag GraphQL query for a tag category page through the CDN client. It
 * also loads member collection ids into the shared product card store. The two recommendation
 * repos are only held as public properties for callers.
 */
package category.recommend

import api.GraphQLApiClient
import app.graphqlinput.GraphQlInputFactory as GraphQlInput
import com.torlanix.base.config.ConfigManager
import com.torlanix.graphql.api.Android_smartTagDataQuery
import com.torlanix.graphql.api.type.PagingInput
import com.torlanix.graphql.api.type.SmartTagPageType
import membercollection.MemberCollectionRepo
import productcard2.InMemoryProductCardStore

class TagCategoryRepo(
    val productCardDataSource: InMemoryProductCardStore,
    val recommendARepo: TagCategoryRecommendRepo,
    val recommendBRepo: TagCategoryRecommendBRepo,
    private val enabled: Boolean
) {
    suspend fun fetchTagCategory(
        tags: List<String>,
        orderType: String,
        pageSize: Int,
        pageIndex: Int
    ): Android_smartTagDataQuery.Data? {
        // Tags are joined with commas, so ["a","b"] becomes the primary key "a,b". The page index
        // is passed directly as startIndex, and the enabled flag decides whether sale page groups
        // are included.
        val query = Android_smartTagDataQuery(
            shopId = ConfigManager.getShopId(),
            pageType = SmartTagPageType.TAGCATEGORY,
            primaryKey = tags.joinToString(separator = ","),
            isLoadProductInfo = true,
            paging = GraphQlInput.of(PagingInput(pageSize = GraphQlInput.of(pageSize), startIndex = pageIndex)),
            sort = GraphQlInput.of(orderType),
            includeSalePageGroup = GraphQlInput.of(enabled)
        )
        // A null response gives a null result rather than an error.
        val response = GraphQLApiClient.queryCdn(query)
        return response?.data
    }

    suspend fun setupMemberCollectionId() {
        // Fetches the ids and passes them to the in-memory product card store.
        val items = MemberCollectionRepo().fetchMemberCollectionIds()
        productCardDataSource.setProductList(items)
    }
}
