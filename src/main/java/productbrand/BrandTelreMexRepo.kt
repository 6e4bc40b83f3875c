/*
 * Builds GraphQL queries for a brand's product listing and maps the responses into wrapper, tag
 * and search-state models. The first page comes from initTelreMexData, and later pages come from
 * loadMoreTelreMex, which sends the same filters plus a page index; tag groups, search filters and
 * brand page settings each have their own query. Every query built here takes the shop id and page
 * size, both read from ConfigManager once at construction. Product cards and member collection ids
 * are written into the InMemoryProductCardStore passed in, which other holders of that store can
 * read. The two page loaders throw when the response has errors and the factory yields an
 * exception; other failures end in empty or default results.
 */
package productbrand

import androidx.compose.runtime.internal.StabilityInferred
import api.GraphQLApiClient
import app.categorytree.toCategoryTreeItem
import app.errorcode.ErrorCodeFormatter
import brand.BrandPageSettingWrapper
import brand.BrandPromotionData
import brand.BrandTelreMexWrapper
import com.apollographql.apollo.api.Input
import com.torlanix.base.config.ConfigManager
import com.torlanix.category.SalePageOrder
import com.torlanix.graphql.api.productBrand.Android_getBrandTelreMexQuery
import com.torlanix.graphql.api.productBrand.Android_getBrandSalePageTagsQuery
import com.torlanix.graphql.api.productBrand.Android_getProductBrandSettingQuery
import com.torlanix.graphql.api.search.Android_searchFiltersQuery
import com.torlanix.graphql.api.type.ItemTagFilter
import com.torlanix.graphql.api.type.SearchQueryOptions
import com.torlanix.graphql.api.type.SearchType
import membercollection.MemberCollectionRepo
import item.tag.ItemTag
import item.tag.ItemTagGroup
import item.tag.ItemTagGroups
import productcard2.InMemoryProductCardStore
import productcard2.ProductCardConfig
import app.productcard3.ProductCardEntity
import salepage.SalePage as SalePage2
import salepage.TelreMexModel
import salepage.filter.TelreMexFilterInfo
import app.telremex.recommend.DisplayCodeExceptionFactory
import app.telremex.recommend.PriceConverter
import app.telremex.recommend.TelreMexParams
import search.result.CategoryData
import search.result.PayAndShippingType
import search.result.SearchStateHolder
import search.result.TypeForSearch
import java.math.BigDecimal

/**
 * dataSource is written by cachePages and loadMemberCollectionId, and productCardConfig only
 * decides the isGroup flag on the page queries.
 */
@StabilityInferred(parameters = 0)
public class BrandTelreMexRepo(
    internal val dataSource: InMemoryProductCardStore,
    private val productCardConfig: ProductCardConfig,
) {
    /**
     * Read once per instance, so a shop id changed in ConfigManager later is not seen by an
     * existing repo.
     */
    private val brandId: Int = ConfigManager.getShopId()

    /**
     * PriceConverter is resolved on the first access to value and reused afterwards; it turns the
     * filter's price bounds into query inputs.
     */
    private val lazyFormatter = lazy { PriceConverter }
    /**
     * With paging enabled in config the configured value is truncated by toInt, otherwise every
     * request asks for 40 rows.
     */
    private val pageSize: Int = if (ConfigManager.isPageSizeEnabled()) {
        ConfigManager.pageSizeValue.toInt()
    } else {
        40
    }

    /**
     * Requests page 0 with the current sort and filters, and returns the products together with
     * the tag groups and price range the filter UI needs.
     */
    public suspend fun initTelreMexData(params: TelreMexParams): BrandTelreMexWrapper {
        val query = Android_getBrandTelreMexQuery(
            brand = brandId,
            shopCategory = params.categoryId,
            orderByType = Input.optional(params.orderBy?.orderType ?: ""),
            isCuratorableProductShow = Input.optional(params.isCuratorable),
            page = 0,
            rowCount = pageSize,
            shippingType = Input.optional(params.filterOption.shippingType.toList()),
            tagFilterList = Input.optional(
                params.filterOption.selectedProductTags.map { tag ->
                    ItemTagFilter(
                        groupId = Input.optional(tag.groupId),
                        tagId = Input.optional(tag.tagId),
                    )
                },
            ),
            nameIntro = Input.optional(false),
            priceTo = Input.optional(
                lazyFormatter.value.convertPrice(params.filterOption.priceUpperBound),
            ),
            priceFrom = Input.optional(
                lazyFormatter.value.convertPrice(params.filterOption.priceLowerBound),
            ),
            payType = Input.optional(params.filterOption.payType.toList()),
            isGroup = Input.optional(productCardConfig.isSalePageGroupEnable),
        )

        val response = GraphQLApiClient.queryCdn(query)
        response?.let {
            val shopCategoryNullable = it.data?.shopCategory
            // Any error counts as failure even when data also arrived, and so does a response
            // whose shopCategory is null.
            if (!it.errors.isNullOrEmpty() || shopCategoryNullable == null) {
                val displayCodeException = DisplayCodeExceptionFactory.toDisplayCodeException(
                    it.errors,
                    ErrorCodeFormatter.PageType.BrandTelreMex,
                )
                // Without a display-code exception the empty result below is returned.
                throw displayCodeException ?: return@let
            }
            val shopCategory = it.data?.shopCategory
            val telreMex = shopCategory?.telreMex?.fragments?.telreMexResponse
            val tags = telreMex?.tags?.fragments?.productTag
            val priceRange = telreMex?.priceRange
            // The group show-more flag is true only when the response says exactly true, so null
            // becomes false; missing groups give an empty list.
            val formatArrays = ItemTagGroups(
                tags?.isGroupShowMore == true,
                tags?.groups?.map { group ->
                    ItemTagGroup(
                        groupDisplayName = group.groupDisplayName,
                        groupId = group.groupId,
                        tags = group.keys.map { key ->
                            ItemTag(
                                displayName = key.keyDisplayName,
                                tagId = key.keyId,
                            )
                        },
                        areMoreTags = group.isKeyShowMore,
                    )
                } ?: emptyList(),
            )
            // A missing price range becomes 0.0 on both ends, so callers see a 0 to 0 range rather
            // than null; BigDecimal.valueOf keeps 19.9 as 19.9, not its binary expansion.
            val min = priceRange?.min ?: 0.0
            val max = priceRange?.max ?: 0.0
            // A missing TelreMex fragment leaves telreMexResponse null while tags and prices still
            // fall back to empty and zero values.
            return BrandTelreMexWrapper(
                telreMexResponse = telreMex?.let { sp -> TelreMexModel(sp) },
                productTagsGroups = formatArrays,
                minPrice = BigDecimal.valueOf(min),
                maxPrice = BigDecimal.valueOf(max),
            )
        }

        // Reached when the client returned no response, or when errors were present but no
        // display-code exception was built.
        return BrandTelreMexWrapper(
            null,
            ItemTagGroups(false, emptyList()),
            BigDecimal.ZERO,
            BigDecimal.ZERO
        )
    }

    /**
     * Returns only the sale pages of the requested page. Unlike the first page, a null
     * shopCategory here is not treated as an error and simply yields an empty list.
     */
    public suspend fun loadMoreTelreMex(page: Int, params: TelreMexParams): List<SalePage2> {
        // Later pages use the same sort order and shipping, pay type, price and tag filters as
        // the first page.
        val query = Android_getBrandTelreMexQuery(
            brand = brandId,
            shopCategory = params.categoryId,
            orderByType = Input.optional(params.orderBy?.orderType ?: ""),
            isCuratorableProductShow = Input.optional(params.isCuratorable),
            page = page,
            rowCount = pageSize,
            shippingType = Input.optional(params.filterOption.shippingType.toList()),
            tagFilterList = Input.optional(
                params.filterOption.selectedProductTags.map { tag ->
                    ItemTagFilter(
                        groupId = Input.optional(tag.groupId),
                        tagId = Input.optional(tag.tagId),
                    )
                },
            ),
            priceTo = Input.optional(
                lazyFormatter.value.convertPrice(params.filterOption.priceUpperBound),
            ),
            priceFrom = Input.optional(
                lazyFormatter.value.convertPrice(params.filterOption.priceLowerBound),
            ),
            payType = Input.optional(params.filterOption.payType.toList()),
            isGroup = Input.optional(productCardConfig.isSalePageGroupEnable),
        )

        val response = GraphQLApiClient.queryCdn(query)
        return response?.let {
            if (!it.errors.isNullOrEmpty()) {
                val displayCodeException = DisplayCodeExceptionFactory.toDisplayCodeException(
                    it.errors,
                    ErrorCodeFormatter.PageType.BrandTelreMex,
                )
                // With no exception to throw, the let yields null and the elvis below turns it
                // into an empty list.
                throw displayCodeException ?: return@let null
            }
            val shopCategory = it.data?.shopCategory
            val telreMex =
                shopCategory?.telreMex?.fragments?.telreMexResponse?.let { sp -> TelreMexModel(sp) }
            // A model whose salePages is null also ends as an empty list.
            return@let telreMex?.salePages
        } ?: emptyList()
    }

    /**
     * Fetches only the tag groups for the current filters. It also sends locationNo and does not
     * send isGroup, and response errors are not checked, so any missing level of data just gives
     * an empty list.
     */
    public suspend fun loadSalePageTags(params: TelreMexParams): List<ItemTagGroup> {
        val query = Android_getBrandSalePageTagsQuery(
            brand = brandId,
            shopCategory = params.categoryId,
            orderByType = Input.optional(params.orderBy?.orderType ?: ""),
            isCuratorableProductShow = Input.optional(params.isCuratorable),
            page = 0,
            rowCount = pageSize,
            locationNo = Input.optional(params.locationId),
            shippingType = Input.optional(params.filterOption.shippingType.toList()),
            payType = Input.optional(params.filterOption.payType.toList()),
            tagFilterList = Input.optional(
                params.filterOption.selectedProductTags.map { tag ->
                    ItemTagFilter(
                        groupId = Input.optional(tag.groupId),
                        tagId = Input.optional(tag.tagId),
                    )
                },
            ),
            nameIntro = Input.optional(true),
            priceFrom = Input.optional(
                lazyFormatter.value.convertPrice(params.filterOption.priceLowerBound),
            ),
            priceTo = Input.optional(
                lazyFormatter.value.convertPrice(params.filterOption.priceUpperBound),
            ),
        )
        val response = GraphQLApiClient.queryCdn(query)
        // Groups are mapped the same way as in initTelreMexData, but the group-level show-more
        // flag is not returned.
        return response?.data?.shopCategory?.telreMex?.tags?.fragments?.productTag?.groups?.map { group ->
            ItemTagGroup(
                groupDisplayName = group.groupDisplayName,
                groupId = group.groupId,
                tags = group.keys.map { key ->
                    ItemTag(
                        displayName = key.keyDisplayName,
                        tagId = key.keyId
                    )
                },
                areMoreTags = group.isKeyShowMore
            )
        } ?: emptyList()
    }

    /**
     * Builds a new MemberCollectionRepo on each call and hands the fetched ids straight to the
     * shared store.
     */
    public suspend fun loadMemberCollectionId() {
        MemberCollectionRepo().fetchMemberCollectionIds().let(dataSource::setProductList)
    }

    /**
     * Runs a TAG search with an empty keyword, scoped to the category, to learn which pay types,
     * shipping types and categories the current filters allow. Price bounds are sent as Double,
     * and type lists are joined with the default separator, so types X and Y become "X, Y".
     */
    internal suspend fun fetchQueryFilters(filterInfo: TelreMexFilterInfo, categoryId: Int): SearchStateHolder {
        val query = Android_searchFiltersQuery(
            shopId = brandId,
            keyword = "",
            searchType = Input.optional(SearchType.TAG),
            queryOptions = Input.optional(
                SearchQueryOptions(
                    shopCategoryId = Input.optional(categoryId),
                    minPrice = Input.optional(filterInfo.priceLowerBound.toDouble()),
                    maxPrice = Input.optional(filterInfo.priceUpperBound.toDouble()),
                    payType = Input.optional(filterInfo.selectedTelreMexFilterOption.payType.joinToString()),
                    shippingType = Input.optional(
                        filterInfo.selectedTelreMexFilterOption.shippingType
                            .joinToString(),
                    ),
                    itemTagFilters = Input.optional(
                        filterInfo
                            .selectedTelreMexFilterOption.selectedProductTags.map {
                                ItemTagFilter(
                                    groupId = Input.optional(it.groupId),
                                    tagId = Input.optional(it.tagId),
                                )
                            },
                    ),
                ),
            ),
        )

        // Unlike the other queries this goes through query, not queryCdn.
        val response = GraphQLApiClient.query(query)
        // A null response gives null data, and the holder is still returned, with empty lists and
        // a total size of 0.
        val data = response?.data

        val searchStateHolder = SearchStateHolder()
        // Pay types come first and shipping types second, each mapped to a code and description
        // pair.
        searchStateHolder.resultState = PayAndShippingType(
            data?.search?.payTypeAndShippingType?.fragments?.payTypeAndShippingTypeListResponse?.payTypes?.map {
                TypeForSearch(
                    typeDef = it.typeDef,
                    typeDesc = it.typeDesc,
                )
            } ?: listOf(),
            data?.search?.payTypeAndShippingType?.fragments?.payTypeAndShippingTypeListResponse?.shippingTypes?.map {
                TypeForSearch(
                    typeDef = it.typeDef,
                    typeDesc = it.typeDesc,
                )
            } ?: listOf(),
        )

        // Categories go through toCategoryTreeItem; a missing total size becomes 0.
        searchStateHolder.searchState = CategoryData(
            data?.search?.category?.categories?.map { it.toCategoryTreeItem() } ?: listOf(),
            data?.search?.category?.totalSize ?: 0,
        )

        return searchStateHolder
    }

    /**
     * Entries are keyed by salePageId, so for duplicate ids within the list or already in the
     * store the last one written wins.
     */
    public fun cachePages(list: ArrayList<ProductCardEntity>) {
        list.forEach {
            dataSource.entities[it.salePageId] = it
        }
    }

    /**
     * Null response, any error, missing page data or a page not marked valid all give a default
     * BrandPageSettingWrapper.
     */
    public suspend fun fetchBrandPageSetting(productBrandId: String): BrandPageSettingWrapper {
        val query = Android_getProductBrandSettingQuery(brandId, productBrandId)
        val response = GraphQLApiClient.queryCdn(query)

        return response?.takeIf { it.errors.isNullOrEmpty() }?.data?.productBrandPage?.run {
            // A null isValid is treated the same as false.
            if (isValid != true) return@run null
            BrandPageSettingWrapper(
                brandDisplayName = name.orEmpty(),
                brandLogo = logoImageUrl?.ensureHttps() ?: "",
                brandImage = bannerImageUrl?.ensureHttps() ?: "",
                defaultSort = SalePageOrder.findByOrderType(defaultSortMode) as? SalePageOrder,
                promotionList = adList?.mapNotNull { item ->
                    if (item == null) return@mapNotNull null
                    // Null ad entries and ads without an image URL are dropped, while a missing
                    // target URL keeps the ad with a null link.
                    BrandPromotionData(
                        imageUrl = item.imageUrl?.ensureHttps() ?: return@mapNotNull null,
                        imageAlt = item.imageAlt,
                        link = item.targetUrl?.ensureHttps(),
                    )
                } ?: emptyList(),
                isAdvanceFilterEnable = isEnableShopAttribute ?: true,
            )
        } ?: BrandPageSettingWrapper()
    }

    internal companion object {
        fun String.ensureHttps(): String {
            val str = this
            return when {
                str.startsWith("https://") -> str
                str.startsWith("http://") -> str.replace("http://", "https://")
                else -> "https://$str"
            }
        }
    }
}
