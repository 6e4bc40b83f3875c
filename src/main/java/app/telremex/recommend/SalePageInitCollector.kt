/*
 * Turns one sale-page init response into a single TelreMexData and emits it to the wrapped
 * collector. It fails fast when the layout or shop category is absent, and fills defaults for
 * every other missing piece. The product model, price range and tag groups are all read from the
 * same response fragment under the shop category.
 */
package app.telremex.recommend

import bff.layout.BffLayoutTemplate
import com.torlanix.data.model.layout.LayoutTemplateData
import com.torlanix.graphql.api.telreMex.Android_getSalePageInitQuery.Data
import item.tag.ItemTag
import item.tag.ItemTagGroup
import item.tag.ItemTagGroups
import kotlinx.coroutines.flow.FlowCollector
import salepage.ProductCardAttribute
import salepage.TelreMexModel
import java.math.BigDecimal

class SalePageInitCollector(
    private val collector: FlowCollector<TelreMexData>
) : FlowCollector<Data> {

    override suspend fun emit(value: Data) {
        // Either null check throws a bare RuntimeException, so an incomplete response stops
        // collection before anything reaches the downstream collector.
        value.layoutTemplate ?: throw RuntimeException()
        value.shopCategory ?: throw RuntimeException()

        // With no attribute block, both buttons are visible and the ratio is "1:1". With a block
        // whose imgRatio is null, the block's flags are kept and the ratio still falls back to
        // "1:1".
        val salePageAttr =
            value.shopCategory?.productCardAttribute
                ?.run {
                    ProductCardAttribute(
                        isFavButtonVisible = isFavButtonVisible,
                        isShoppingCartButtonVisible = isShoppingCartButtonVisible,
                        imgRatio = imgRatio ?: "1:1"
                    )
                }
                ?: ProductCardAttribute(true, true, "1:1")

        // Null template entries are dropped, and each remaining one is wrapped twice: first as a
        // BffLayoutTemplate, then as a LayoutTemplateData.
        val bffLayoutTemplate = value.layoutTemplate?.filterNotNull()?.map {
            BffLayoutTemplate(it.fragments.layoutTemplateData)
        }?.map { LayoutTemplateData(it) } ?: emptyList()

        val telreMex = value.shopCategory?.telreMex

        val telreMexModel = telreMex?.fragments?.telreMexResponse?.let { TelreMexModel(it) }
        val priceRange = telreMex?.fragments?.telreMexResponse?.priceRange

        val tags =
            value.shopCategory?.telreMex?.fragments?.telreMexResponse?.tags?.fragments?.productTag

        // This is true whenever any link in this chain is null, and it is passed on as hasBanner.
        val isCategoryListVisible =
            value.shopCategory?.categoryMetaData?.categoryFilter?.isEnableShopAttribute ?: true

        // Without a tags fragment, this gives an empty group list and areMoreGroups false.
        val itemTagGroups = ItemTagGroups(
            areMoreGroups = tags?.isGroupShowMore ?: false,
            groups = tags?.groups?.map {
                ItemTagGroup(
                    groupDisplayName = it.groupDisplayName,
                    groupId = it.groupId,
                    areMoreTags = it.isKeyShowMore,
                    tags = it.keys.map { key ->
                        ItemTag(
                            displayName = key.keyDisplayName,
                            tagId = key.keyId
                        )
                    }
                )
            } ?: emptyList()
        )

        val data = TelreMexData(
            layoutTemplateData = bffLayoutTemplate,
            productAttributes = telreMexModel,
            productCardAttributes = salePageAttr,
            productTagsGroups = itemTagGroups,
            minPrice = BigDecimal.valueOf(priceRange?.min ?: 0.0),
            maxPrice = BigDecimal.valueOf(priceRange?.max ?: 0.0),
            hasBanner = isCategoryListVisible
        )
        // This runs once for each upstream response.
        collector.emit(data)
    }
}
