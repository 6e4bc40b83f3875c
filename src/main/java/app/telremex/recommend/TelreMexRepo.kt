/*
 * Builds the GraphQL queries for a shop's sale page: the first listing page, later pages, tag
 * groups, pay and shipping filters and the category tree. It wraps each CDN request flow in a
 * typed flow with an error handler. The listing queries all read their filters from TelreMexParams
 * in the same way: shipping and pay types, selected tags and price bounds converted by
 * PriceConverter. Tag groups are fetched once and then served from cachedGroups while isLoaded
 * stays true.
 */
package app.telremex.recommend

import api.queryCdn
import api.queryCdnFlow
import app.torvilin.toErrorFlow
import app.torvilin.toResponseFlow
import com.torlanix.base.config.ConfigManager
import com.torlanix.graphql.api.telreMex.Android_getSalePageInitQuery
import com.torlanix.graphql.api.telreMex.Android_getSalePageCategoryListWithCMSQuery as CategoryListQuery
import com.torlanix.categorytree.multilayer.CategoryTreeItem
import com.torlanix.graphql.api.telreMex.Android_getSalePagePagingQuery
import com.torlanix.graphql.api.type.ItemTagFilter
import com.apollographql.apollo.api.Input
import com.torlanix.graphql.api.search.Android_searchFiltersQuery
import com.torlanix.graphql.api.type.SearchType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import search.result.PayAndShippingType
import item.tag.ItemTag
import item.tag.ItemTagGroup
import productcard2.ProductCardConfig
import recommendation.RecommendationResult

class TelreMexRepo(
    private val productCardConfig: ProductCardConfig,
    val recommendProductARepo: TelreMexRecommendARepo,
    val recommendProductBRepo: TelreMexRecommendBRepo,
) {

    /**
     * Prices go through PriceConverter before being sent, for both lower and upper bounds in every
     * listing query.
     */
    private val priceConverter = PriceConverter

    /**
     * This class only stores the paging and refresh flags; it neither reads nor sets them.
     */
    var isPagingEnd: Boolean = false
    var isRefreshing: Boolean = false

    /**
     * Set once tag groups are parsed from returned data. While it is true, fetchProductTagGroups
     * skips the request, so groups fetched under earlier filters keep being returned.
     */
    var isLoaded: Boolean = false
    var state: RecommendationResult = RecommendationResult()
    /**
     * The last parsed tag groups; empty until a response with data arrives.
     */
    var cachedGroups: List<ItemTagGroup> = emptyList()

    /**
     * Builds the first listing page from index 0; the page argument is sent as shopId.
     */
    fun fetchSalePageInit(page: Int, telreMexParams: TelreMexParams): SalePageInitFlow {
        // An absent orderBy sends an empty order type instead of leaving the field out.
        val currentSelectedOrder = telreMexParams.orderBy?.orderType ?: ""
        // The configured size is used only here. Paging always asks 40 per page, so a configured
        // 20 gives a 20-item first page followed by 40-item pages.
        val pageSize = if (ConfigManager.isPageSizeEnabled()) {
            ConfigManager.pageSizeValue
        } else {
            40
        }

        val categoryId = telreMexParams.categoryId

        // categoryId is sent both as the Int field and as its string form in scShopCategoryId.
        val query = Android_getSalePageInitQuery(
            startIndex = 0,
            pageSize = pageSize,
            shopId = page,
            categoryId = categoryId,
            orderType = Input.optional(currentSelectedOrder),
            isCuratorable = Input.optional(telreMexParams.isCuratorable),
            scShopCategoryId = Input.optional(categoryId.toString()),
            location = Input.optional(telreMexParams.locationId),
            shippingTypeDefs = Input.optional(telreMexParams.filterOption.shippingType.toList()),
            mobileFilterTags = Input.optional(telreMexParams.filterOption.selectedProductTags.map {
                // Each selected tag becomes a filter holding its group id and tag id.
                ItemTagFilter(
                    groupId = Input.optional(it.groupId),
                    tagId = Input.optional(it.tagId),
                )
            }),
            fetchItemTag = Input.optional(false),
            priceRangeUpperbound = Input.optional(priceConverter.convertPrice(telreMexParams.filterOption.priceUpperBound)),
            priceRangeLowerbound = Input.optional(priceConverter.convertPrice(telreMexParams.filterOption.priceLowerBound)),
            payTypeDefs = Input.optional(telreMexParams.filterOption.payType.toList()),
            enableGroup2 = Input.optional(productCardConfig.isSalePageGroupEnable),
        )
        // The CDN request flow is mapped to responses, its errors go to SalePageInitErrorHandler,
        // and the result is wrapped as SalePageInitFlow.
        return SalePageInitFlow(query.queryCdnFlow().toResponseFlow().toErrorFlow(SalePageInitErrorHandler.instance))
    }

    /**
     * Makes one suspending request with the same filters as the first page, but a fixed size of 40
     * and no group flag, to read the shop's tag groups.
     */
    suspend fun fetchProductTagGroups(page: Int, params: TelreMexParams): List<ItemTagGroup> {
        if (isLoaded) {
            return cachedGroups
        }
        val currentSelectedOrder = params.orderBy?.orderType ?: ""

        val categoryId = params.categoryId

        // Unlike the flow methods, queryCdn returns the whole response at once, so its errors and
        // data can be checked directly.
        val response = Android_getSalePageInitQuery(
            startIndex = 0,
            pageSize = 40,
            shopId = page,
            categoryId = categoryId,
            orderType = Input.optional(currentSelectedOrder),
            isCuratorable = Input.optional(params.isCuratorable),
            scShopCategoryId = Input.optional(categoryId.toString()),
            location = Input.optional(params.locationId),
            shippingTypeDefs = Input.optional(params.filterOption.shippingType.toList()),
            mobileFilterTags = Input.optional(params.filterOption.selectedProductTags.map {
                ItemTagFilter(
                    groupId = Input.optional(it.groupId),
                    tagId = Input.optional(it.tagId),
                )
            }),
            fetchItemTag = Input.optional(true),
            priceRangeLowerbound = Input.optional(priceConverter.convertPrice(params.filterOption.priceLowerBound)),
            priceRangeUpperbound = Input.optional(priceConverter.convertPrice(params.filterOption.priceUpperBound)),
            payTypeDefs = Input.optional(params.filterOption.payType.toList()),
        ).queryCdn()

        // A missing response, or one without errors and without data, counts as a failure
        if (response == null || response.errors.isNullOrEmpty() && response.data == null) {
            // Thrown to the caller. isLoaded stays false, so the next call sends the request
            // again.
            throw RuntimeException()
        }

        // A response that has errors but no data passes the check above. It reaches here with data
        // null and returns an empty list without caching, so a later call retries.
        val data = response.data

        var result = emptyList<ItemTagGroup>()
        if (data != null) {
            // This is set even when the nested group chain is null, so an empty list gets cached
            // and is returned from then on.
            isLoaded = true
            // Each group's keys become ItemTags made from the key display name and key id;
            // isKeyShowMore tells whether the group has more tags.
            result = data.shopCategory?.telreMex?.fragments?.telreMexResponse?.tags?.fragments?.productTag?.groups?.map { group ->
                ItemTagGroup(
                    groupDisplayName = group.groupDisplayName,
                    groupId = group.groupId,
                    tags = group.keys.map { ItemTag(displayName = it.keyDisplayName, tagId = it.keyId) },
                    areMoreTags = group.isKeyShowMore,
                )
            } ?: emptyList()
            cachedGroups = result
        }
        return result
    }

    /**
     * Requests the next listing page from the caller's startIndex at 40 items per page, so the
     * third page starts at 80. Unlike the first page, no scShopCategoryId is sent.
     */
    fun fetchSalePagePaging(
        page: Int,
        startIndex: Int,
        telreMexParams: TelreMexParams,
    ): SalePagePagingFlow {
        val currentSelectedOrder = telreMexParams.orderBy?.orderType ?: ""

        val categoryId = telreMexParams.categoryId

        val query = Android_getSalePagePagingQuery(
            startIndex = startIndex,
            pageSize = 40,
            shopId = page,
            categoryId = categoryId,
            orderType = Input.optional(currentSelectedOrder),
            isCuratorable = Input.optional(telreMexParams.isCuratorable),
            location = Input.optional(telreMexParams.locationId),
            shippingTypeDefs = Input.optional(telreMexParams.filterOption.shippingType.toList()),
            mobileFilterTags = Input.optional(telreMexParams.filterOption.selectedProductTags.map {
                ItemTagFilter(
                    groupId = Input.optional(it.groupId),
                    tagId = Input.optional(it.tagId),
                )
            }),
            fetchItemTag = Input.optional(false),
            priceRangeLowerbound = Input.optional(priceConverter.convertPrice(telreMexParams.filterOption.priceLowerBound)),
            priceRangeUpperbound = Input.optional(priceConverter.convertPrice(telreMexParams.filterOption.priceUpperBound)),
            payTypeDefs = Input.optional(telreMexParams.filterOption.payType.toList()),
            enableGroup2 = Input.optional(productCardConfig.isSalePageGroupEnable),
        )
        // Errors here go to the paging handler rather than the init handler, and the flow is
        // wrapped as SalePagePagingFlow.
        return SalePagePagingFlow(query.queryCdnFlow().toResponseFlow().toErrorFlow(SalePagePagingErrorHandler.instance))
    }

    /**
     * The shop's pay and shipping types offered as list filters (the search filters asked by TAG
     * with an empty keyword); a failed request gives empty lists (PayShippingTypeFetcher).
     */
    fun getFlowNavBarData(shopId: Int): Flow<PayAndShippingType> =
        PayShippingTypeFlow(
            Android_searchFiltersQuery(
                shopId = shopId,
                keyword = "",
                searchType = Input.optional(SearchType.TAG),
            ).queryCdnFlow().toResponseFlow().toErrorFlow(SalePageInitErrorHandler.instance)
        ).catch { with(PayShippingTypeFetcher()) { invoke(it) } }

    /**
     * The category's nav bar state (breadcrumbs, sub-category cards, tree) from the category list
     * query. cmsEnabled is taken for the CMS-page caller; the query always asks the CMS variant.
     */
    fun fetchSalePageFlowV3(shopId: Int, categoryId: Int, cmsEnabled: Boolean): SalePageCategoryListFlow =
        SalePageCategoryListFlow(
            CategoryListQuery(shopId = shopId, categoryId = categoryId)
                .queryCdnFlow().toResponseFlow().toErrorFlow(SalePageInitErrorHandler.instance),
            this,
        )

    /**
     * The category list query's tree as CategoryTreeItems (six levels, as deep as the query asks).
     * Entries without a numeric id are dropped; the query carries no product counts. Null when the
     * root has no id.
     */
    fun mapTree(tree: CategoryListQuery.Tree): CategoryTreeItem? {
        // A node is kept only if its id parses as an Int: "12" gives item 12, while "abc" or null
        // gives null. The parent's mapNotNull then drops that node and its whole subtree, even
        // children with valid ids. A null name becomes an empty string.
        fun item(id: String?, name: String?, children: List<CategoryTreeItem>): CategoryTreeItem? =
            id?.toIntOrNull()?.let { CategoryTreeItem(it, name.orEmpty(), null, children) }
        // The fifth level below the root gets no children, because the query reaches no deeper.
        return item(tree.categoryId, tree.categoryName, tree.childCategories.orEmpty().mapNotNull { c1 ->
            item(c1?.categoryId, c1?.categoryName, c1?.childCategories.orEmpty().mapNotNull { c2 ->
                item(c2?.categoryId, c2?.categoryName, c2?.childCategories.orEmpty().mapNotNull { c3 ->
                    item(c3?.categoryId, c3?.categoryName, c3?.childCategories.orEmpty().mapNotNull { c4 ->
                        item(c4?.categoryId, c4?.categoryName, c4?.childCategories.orEmpty().mapNotNull { c5 ->
                            item(c5?.categoryId, c5?.categoryName, emptyList())
                        })
                    })
                })
            })
        })
    }
}
