/*
 * Loads the brand list for the configured site through a GraphQL query sent to the CDN client. It
 * turns the result into index-keyed groups of brand display data, dropping null groups, keyless
 * groups, entries without a tag key, and groups left empty.
 */
package brandlist

import api.GraphQLApiClient
import com.torlanix.base.config.ConfigManager
import com.torlanix.graphql.api.productBrand.Android_getProductBrandListQuery
import product.brand.BrandDisplayData
import product.brand.BrandListDataWrapper
import product.brand.IndexSortedBrandList

internal class BrandListRepo {
    val siteId: Int = ConfigManager.getSiteId()

    suspend fun fetchBrandList(): BrandListDataWrapper{
        val query = Android_getProductBrandListQuery(siteId)
        val response = GraphQLApiClient.queryCdn(query)
        val data = response?.data
        // A missing response, data or list gives an empty wrapper instead of an error.
        val result = data?.productBrandList ?: return BrandListDataWrapper(emptyList())

        val sortedList = result.sortedList?.mapNotNull {
            val key = it?.key ?: return@mapNotNull null

            val items = it.value?.mapNotNull { tagWrapper ->
                val tag = tagWrapper?.fragments?.productBrandTag ?: return@mapNotNull null
                val name = tag.name ?: ""
                val imageUrl = tag.logoImageUrl?.let { url ->
                    when {
                        url.startsWith("https://") -> url
                        url.startsWith("http://") -> url.replace("http://", "https://")
                        else -> "https://$url"
                    }
                } ?: ""
                // The alias is required, while a missing name only falls back to "".
                val alias = tag.tagKey ?: return@mapNotNull null

                BrandDisplayData(name, imageUrl, alias)
            }.orEmpty()

            if (items.isEmpty()) null else IndexSortedBrandList(key, items)
        }.orEmpty()

        return BrandListDataWrapper(sortedList)
    }
}
