/*
 * Turns one product card entity into the display model a product card renders. A single stateless
 * method reads the entity once and does five things: it picks an image cover from coming-soon or
 * sold-out status, builds image pages, formats base and promotion prices through
 * PriceTextFormatter, applies the price-promotion mapper at the current time, and maps template
 * fields into ordered text fields. The held Context serves the text, config, formatter and
 * favourite-store lookups.
 */
package app.productcard2

import android.content.Context
import app.location.FavoriteStore
import app.location.PriceTextFormatter
import app.metafield.MetaField
import app.productcard3.ProductCardEntity
import app.sale.getComingSoonText
import app.sale.isWithinSalePeriod
import app.salepage3.getSoldOutText
import com.torlanix.data.bffmodel.scalar.MetaFieldModel
import com.torlanix.data.model.displaytag.DisplayTagUtils
import com.torlanix.data.model.productcard.TemplateField
import com.torlanix.data.model.promotionprice.OriginalPrice
import com.torlanix.data.model.promotionprice.PricePromotionMapper
import com.torlanix.data.model.salepage.PriceDisplayType
import com.torlanix.utils.ComingSoonInfo
import productcard2.ProductCardConfig
import java.math.BigDecimal

class ProductCardInfoMapper(val context: Context) {

    /**
     * isRestrictedDisabled turns off both the per-image blur and the restricted mask even when the
     * entity is restricted. memberCollectionIds and isMemberPrice affect only the discount
     * calculation.
     */
    fun toSalePageInfo(
        data: ProductCardEntity,
        memberCollectionIds: List<String>,
        isMemberPrice: Boolean,
        isRestrictedDisabled: Boolean,
        templateFields: ArrayList<TemplateField>,
    ): ProductCardSalePageInfo {

        // Both selling and listing timestamps must be non-null, or the !! throws a
        // NullPointerException before any mapping happens.
        val comingSoonInfo = ComingSoonInfo(
            sellingStartDateTime = data.sellingStartDateTime.timestamp!!.toLong(),
            listingStartDateTime = data.listingStartDateTime.timestamp!!.toLong(),
            isShowSellingStartDateTime = data.isShowSellingStartDateTime,
            enableIsComingSoon = data.enableIsComingSoon,
        )
        // The coming-soon check runs first, so an item that passes it and is also sold out gets
        // the bottom belt cover, not the sold-out tag. Neither case yields a null cover.
        val imageCover = if (
            comingSoonInfo.isWithinSalePeriod(
                context,
            )
        ) {
            ProductCardImageCover(
                covetTextPosition = ImageAlignment.BOTTOM,
                isWhiteBackground = false,
                coverTextStyle = LabelStyle.Belt,
                coverNormalText = getComingSoonText(
                    context,
                    data.sellingStartDateTime.timestamp!!.toLong(),
                    data.isShowSellingStartDateTime,
                    true
                ),
                coverShortText = getComingSoonText(
                    context,
                    data.sellingStartDateTime.timestamp!!.toLong(),
                    data.isShowSellingStartDateTime,
                    false
                ),
            )
        } else if (data.isSoldOut) {
            // The sold-out cover uses the same text for its normal and short forms, centred on a
            // white background.
            ProductCardImageCover(
                covetTextPosition = ImageAlignment.MIDDLE,
                isWhiteBackground = true,
                coverTextStyle = LabelStyle.Tag,
                coverNormalText = getSoldOutText(
                    context,
                    data.soldOutActionType
                ),
                coverShortText = getSoldOutText(
                    context,
                    data.soldOutActionType
                ),
            )
        } else null
        // An empty multi-image list falls back to the single picture, so there is always at least
        // one image page.
        val mainImageUrls = data.multiplePicUrls.ifEmpty {
            listOf(data.singlePicUrl)
        }
        val images = mainImageUrls.mapIndexed { index, mainImageUrl ->
            app.productcard2.ProductCardImage(
                mainImageUrl = mainImageUrl,
                overlapImages = if (index == 0) {
                    // Only the first page carries the product badge. listOfNotNull drops it when
                    // no badge URL is found, leaving that page with no overlays.
                    listOfNotNull(DisplayTagUtils.getProductBadgeImageUrl(data.displayTags))
                } else {
                    emptyList()
                },
                needBlur = data.isRestricted && !isRestrictedDisabled,
            )
        }
        val priceDisplayType: PriceDisplayType = data.priceDisplayType
        val dataPrice: BigDecimal = data.price
        val dataSuggestPrice: BigDecimal? = data.suggestPrice
        // Only PointPay items pass pairsPrice and pairsPoint to the formatter. Every other display
        // type formats plain money prices.
        val price = if (priceDisplayType == PriceDisplayType.PointPay) {
            PriceTextFormatter(context).buildPriceText(
                price = dataPrice,
                suggestPrice = dataSuggestPrice,
                point = data.pairsPrice,
                pid = (data.pairsPoint),
            )
        } else {
            PriceTextFormatter(context).buildPriceText(
                price = dataPrice,
                suggestPrice = dataSuggestPrice,
                point = null,
                pid = null,
            )
        }
        val originalPrice = OriginalPrice(
            price = dataPrice,
            suggestPrice = dataSuggestPrice,
        )
        // The discount is computed against the current clock for every display type, PointPay
        // included, and the pair is returned even when no promotion price text is built.
        val finalDisplayPricePair = PricePromotionMapper().mapDiscountPrice(
            originalPrice,
            memberCollectionIds,
            data.pricePromotion,
            System.currentTimeMillis(),
            isMemberPrice,
        )
        // PointPay items get no promotion price text, so promotionPriceInfo in the result is null
        // for them.
        val promotionPrice = if (priceDisplayType != PriceDisplayType.PointPay) {
            PriceTextFormatter(context).buildPriceText(
                price = finalDisplayPricePair.price,
                suggestPrice = finalDisplayPricePair.suggestPrice,
                point = null,
                pid = null,
            )
        } else {
            null
        }
        // A flag value of true gives PriceFirst. False or a null config value both give
        // SuggestPriceFirst.
        val priceLayout: PriceLayout = if (ProductCardConfig(context).isSuggestPriceFirstEnable == true) {
            PriceLayout.PriceFirst
        } else {
            PriceLayout.SuggestPriceFirst
        }
        // This mirrors the cover choice: SoldOut styling applies only when the item is sold out
        // and the coming-soon check fails.
        val priceStyle: PriceStyle = if (comingSoonInfo.isWithinSalePeriod(context)) {
            PriceStyle.Normal
        } else if (data.isSoldOut) {
            PriceStyle.SoldOut
        } else {
            PriceStyle.Normal
        }
        // With no template fields, orderedFields is null rather than an empty list.
        val orderedFields = if (templateFields.isNotEmpty()) {
            // The map comes from the entity's metafields, or from an empty model's map when they
            // are absent. It is copied and then given a salepage_title entry built from the title,
            // replacing any metafield with that key.
            val entityMap = (data.metaFields ?: MetaFieldModel()).fieldMap.toMutableMap().apply {
                put(
                    "salepage_title",
                    MetaField(data.title, MetafieldType.SingleLineText.toString()),
                )
            }
            // Output follows templateFields order. A template key with no matching entry is
            // dropped, so templates [salepage_title, color] with no color metafield yield one
            // field, the title.
            OrderedProductCardFields(
                templateFields.mapNotNull { field ->
                    entityMap[field.key]?.let { entityField ->
                        ProductCardField(
                            key = field.key,
                            value = entityField.value,
                            metafieldType = when (entityField.type) {
                                // Only the single-line-text type string is recognised. Any other
                                // metafield type, and any unrecognised display type or weight
                                // string, maps to Unknown.
                                MetafieldType.SingleLineText.toString() -> MetafieldType.SingleLineText
                                else -> MetafieldType.Unknown
                            },
                            displayType = when (field.displayType) {
                                "PrimaryLabel" -> app.productcard2.TextDisplayType.PrimaryLabel
                                "SecondaryLabel" -> app.productcard2.TextDisplayType.SecondaryLabel
                                "Text" -> app.productcard2.TextDisplayType.Text
                                else -> app.productcard2.TextDisplayType.Unknown
                            },
                            textSize = field.textSize,
                            textWeight = when (field.textWeight) {
                                "Normal" -> TextWeight.Normal
                                "Bold" -> TextWeight.Bold
                                else -> TextWeight.Unknown
                            },
                            textColor = field.textColor,
                        )
                    }
                },
            )
        } else {
            null
        }

        return ProductCardSalePageInfo(
            salePageId = data.salePageId,
            name = data.title,
            priceInfo = ProductCardPriceInfo(
                mainPrice = price.price,
                suggestPrice = price.suggestPrice,
                priceLayout = priceLayout,
                mainPriceStyle = priceStyle,
            ),
            image = ProductCardImageInfo(
                imagePages = images,
                needRestrictedMask = data.isRestricted && !isRestrictedDisabled,
                coverInfo = imageCover,
            ),
            favoriteButtonStatus = FavoriteButtonStatus(
                isChecked = FavoriteStore(context).prefs.contains(data.salePageId.toString()),
            ),
            isRestricted = data.isRestricted,
            salePageGroup = data.salePageGroup,
            promotionPriceInfo = promotionPrice?.run {
                // Promotion text reuses the label from the discount pair computed above.
                ProductCardPromotionPriceInfo(
                    mainPrice = this.price,
                    suggestPrice = this.suggestPrice,
                    priceLabel = finalDisplayPricePair.label,
                )
            },
            orderedFields = orderedFields,
            finalDisplayPricePair = finalDisplayPricePair,
        )
    }
}
