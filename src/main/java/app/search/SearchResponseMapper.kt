package app.search

import com.torlanix.base.config.SoldOutActionType
import com.torlanix.data.bffmodel.scalar.MetaFieldModel
import com.torlanix.data.model.displaytag.DisplayTagGroup
import com.torlanix.data.model.promotionprice.PricePromotion
import com.torlanix.data.model.salepage.PriceDisplayType
import com.torlanix.data.model.salepagegroup.SalePageGroup
import com.torlanix.data.model.search.SearchPriceRange
import com.torlanix.graphql.api.search.Android_searchProductByKeywordQuery
import app.metafield.TimestampDate
import item.tag.ItemTag
import item.tag.ItemTagGroup
import item.tag.ItemTagGroups
import paging.PagingOutput
import app.productcard3.ProductCardEntity
import search.result.SearchProductResultWrapper
import java.math.BigDecimal
import kotlin.jvm.internal.Lambda

/**
 * 搜尋 response 到 domain model 的轉換
 */
class SearchResponseMapper(arity: Int) : Lambda<SearchProductResultWrapper>(arity),
    (Android_searchProductByKeywordQuery.Data) -> SearchProductResultWrapper {

    companion object {

        @JvmField
        val instance = SearchResponseMapper(1)
    }

    override fun invoke(
        data: Android_searchProductByKeywordQuery.Data,
    ): SearchProductResultWrapper {
        // If search, product, fragments or searchResultResponse is null, every section below falls
        // back: no products, paging (0, 0, -1), a price range built from null, an empty notice and
        // no tag groups.
        val searchResultResponse = data.search?.product?.fragments?.searchResultResponse
        // Each telreMex entry becomes one ProductCardEntity, in response order. Missing ids and
        // points become 0, missing flags become false, and missing timestamps become
        // TimestampDate(0L).
        val result = searchResultResponse?.telreMex?.map { product ->
            val salePage = product.fragments.salePageFromSearch
            // Prices go through toString before toBigDecimal, so the BigDecimal is built from the
            // value's text form; text that is not a number throws NumberFormatException.
            // displayTags drops null entries and entries without a displayTag fragment.
            // promotionPrices keeps null entries and passes them on to PricePromotion.from.
            ProductCardEntity(
                salePageId = salePage.salePageId ?: 0,
                title = salePage.title ?: "",
                singlePicUrl = "https:${salePage.picUrl}",
                multiplePicUrls = salePage.picList?.map { "https:$it" } ?: emptyList(),
                price = salePage.price?.toString()?.toBigDecimal() ?: BigDecimal.ZERO,
                suggestPrice = salePage.suggestPrice?.toString()?.toBigDecimal() ?: BigDecimal.ZERO,
                priceDisplayType = PriceDisplayType.from(salePage.priceDisplayType?.rawValue),
                pairsPrice = salePage.pairsPrice?.toString()?.toBigDecimal() ?: BigDecimal.ZERO,
                pairsPoint = salePage.pairsPoints ?: 0,
                displayTags = DisplayTagGroup.fromBff(salePage.displayTags?.mapNotNull { it?.fragments?.displayTag }),
                isSoldOut = salePage.isSoldOut ?: false,
                sellingStartDateTime = salePage.sellingStartDateTime ?: TimestampDate(0L),
                isComingSoon = true,
                soldOutActionType = SoldOutActionType.fromValue(salePage.soldOutActionType),
                salePageGroup = SalePageGroup.fromBff(salePage.salePageGroup),
                pricePromotion = salePage.promotionPrices?.map { PricePromotion.from(it?.fragments?.promotionPrice) }
                    ?: emptyList(),
                isRestricted = salePage.isRestricted ?: false,
                listingStartDateTime = salePage.listingStartDateTime ?: TimestampDate(0L),
                isShowSellingStartDateTime = salePage.isShowSellingStartDateTime ?: false,
                enableIsComingSoon = salePage.enableIsComingSoon ?: false,
                metaFields = salePage.metafields ?: MetaFieldModel(),
            )
        } ?: emptyList()

        // Each paging field defaults on its own. A fragment that has length and totalLength but no
        // next keeps both counts and gets next = -1.
        val pagingFragment = searchResultResponse?.paging?.fragments?.paging
        val paging = PagingOutput(
            length = pagingFragment?.length ?: 0,
            totalLength = pagingFragment?.totalLength ?: 0,
            next = pagingFragment?.next ?: -1,
        )

        // The nullable priceRangeFromSearch fragment is passed as it is, so SearchPriceRange
        // receives null when there is no price range.
        val priceRangeModel = SearchPriceRange(searchResultResponse?.priceRange?.fragments?.priceRangeFromSearch)

        // areMoreGroups falls back to false, and groups falls back to empty when productTag or its
        // groups list is missing. Group fields and keys are copied without defaults, and each key
        // becomes one ItemTag in order.
        return SearchProductResultWrapper(
            dataList = result,
            paging = paging,
            priceRange = priceRangeModel,
            copyrightNotice = searchResultResponse?.copyrightNotice ?: "",
            productTagGroups = ItemTagGroups(
                areMoreGroups = searchResultResponse?.tags?.fragments?.productTag?.isGroupShowMore ?: false,
                groups = searchResultResponse?.tags?.fragments?.productTag?.groups?.map { group ->
                    ItemTagGroup(
                        groupDisplayName = group.groupDisplayName,
                        groupId = group.groupId,
                        areMoreTags = group.isKeyShowMore,
                        tags = group.keys.map { tag ->
                            ItemTag(
                                displayName = tag.keyDisplayName,
                                tagId = tag.keyId,
                            )
                        },
                    )
                } ?: emptyList(),
            ),
        )
    }
}
