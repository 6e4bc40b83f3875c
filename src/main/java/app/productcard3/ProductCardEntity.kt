/*
 * Builds a single product-card model from five source models: info-module items, short sale pages,
 * add-on products, sale-page CMS responses and cart sale pages. Each converter in Factory maps one
 * source to ProductCardEntity, turning nulls into empty strings, zero, empty lists or enum
 * defaults. The converters differ in how they make image URLs absolute and in what they use for
 * missing dates. Every field of the resulting entity is read-only except the cart quantity
 * wrapper.
 */
package app.productcard3

import com.torlanix.base.config.SoldOutActionType
import com.torlanix.data.bffmodel.scalar.MetaFieldModel
import com.torlanix.data.model.displaytag.DisplayTagGroup
import com.torlanix.data.model.gson.TorlanixDate
import com.torlanix.data.model.infomodule.InfoModuleCommonDetailDataItemList
import com.torlanix.data.model.promotionprice.PricePromotion
import com.torlanix.data.model.salepage.PriceDisplayType
import com.torlanix.data.model.salepage.SalePageShort
import com.torlanix.data.model.salepagegroup.SalePageGroup
import com.torlanix.data.model.salepagev2info.SalePageKindDef
import com.torlanix.product.data.AddOnsProduct
import app.image.ensureHttps
import app.promotion.data.SalePageCmsResponse
import app.metafield.TimestampDate
import salepage.SalePage as SalePage2
import java.math.BigDecimal

/**
 * Omitted fields keep their defaults, so a card built without sale dates carries
 * TimestampDate(0L). Because this is a data class, productCartQtyWrapper takes part in equals,
 * hashCode and copy, and copy() passes the same wrapper reference to the new card. The sellingQty,
 * productCartQtyWrapper, salePageGroup and pricePromotion group is marked as cart data, but
 * pricePromotion is also filled by three of the factories.
 */
data class ProductCardEntity(
    val salePageId: Int,
    val title: String,
    val multiplePicUrls: List<String>,
    val singlePicUrl: String,
    val price: BigDecimal,
    val suggestPrice: BigDecimal,
    val priceDisplayType: PriceDisplayType = PriceDisplayType.Price,
    val pairsPrice: BigDecimal = BigDecimal.ZERO,
    val pairsPoint: Int = 0,
    val displayTags: List<DisplayTagGroup> = emptyList(),
    val isSoldOut: Boolean,
    val isComingSoon: Boolean,
    val sellingStartDateTime: TimestampDate = TimestampDate(0L),
    val isSoldCountVisible: Boolean = false,
    val soldCount: Int = 0,
    val skuId: Int? = null,
    val skuTitle: String = "",
    val skuText: String = "",
    val brandName: String = "",
    val salePageCode: String = "",
    val statusDef: SalePageKindDef = SalePageKindDef.Normal,
    val soldOutActionType: SoldOutActionType = SoldOutActionType.OUT_OF_STOCK,
    // Cart only data
    val sellingQty: Int = 0,
    var productCartQtyWrapper: ProductCartQtyWrapper = ProductCartQtyWrapper(0),
    val salePageGroup: SalePageGroup? = null,
    val pricePromotion: List<PricePromotion> = emptyList(),
    // restricted info
    val isRestricted: Boolean = false,
    val listingStartDateTime: TimestampDate = TimestampDate(0L),
    val isShowSellingStartDateTime: Boolean = false,
    val enableIsComingSoon: Boolean = false,
    val metaFields: MetaFieldModel? = MetaFieldModel(),
) {

    /**
     * Holds one converter per source model; callers choose the converter that matches the model
     * they hold.
     */
    object Factory {

        /**
         * Sold-out and coming-soon flags are always false here and the selling start is
         * TimestampDate(0), whatever the source holds; restriction, listing and status fields keep
         * their defaults.
         */
        fun fromInfoModuleItem(data: InfoModuleCommonDetailDataItemList): ProductCardEntity {
            return ProductCardEntity(
                salePageId = data.salePageId ?: 0,
                title = data.title ?: "",
                singlePicUrl = "https:${data.picUrl}",
                multiplePicUrls = data.picList?.map { "https:$it" } ?: emptyList(),
                suggestPrice = data.suggestPrice ?: BigDecimal.ZERO,
                price = data.price ?: BigDecimal.ZERO,
                displayTags = data.displayTags?.map { DisplayTagGroup.from(it) }
                    ?: emptyList(),
                isSoldOut = false,
                isComingSoon = false,
                sellingStartDateTime = TimestampDate(0),
                pricePromotion = data.promotionPriceList?.map { PricePromotion.from(it) }
                    ?: emptyList(),
                metaFields = MetaFieldModel(data.metafields ?: emptyMap())
            )
        }

        /**
         * isComingSoon is always true here, and enableIsComingSoon is carried from the source
         * alongside it. Missing selling and listing dates fall back to a fresh TorlanixDate() rather
         * than TimestampDate(0).
         */
        fun fromSalePageShort(data: SalePageShort): ProductCardEntity {
            // PicUrl goes through ensureHttps with no null fallback, unlike the other string
            // fields. pairsPoints is copied without a default.
            return ProductCardEntity(
                salePageId = data.SalePageId,
                title = data.Title ?: "",
                multiplePicUrls = data.PicList?.map { it.ensureHttps() } ?: emptyList(),
                singlePicUrl = data.PicUrl.ensureHttps(),
                suggestPrice = data.SuggestPrice ?: BigDecimal.ZERO,
                price = data.Price ?: BigDecimal.ZERO,
                priceDisplayType = data.priceDisplayType ?: PriceDisplayType.Price,
                pairsPrice = data.pairsPrice ?: BigDecimal.ZERO,
                pairsPoint = data.pairsPoints,
                displayTags = data.displayTags ?: emptyList(),
                isSoldOut = data.IsSoldOut,
                isComingSoon = true,
                sellingStartDateTime = TimestampDate(
                    data.SellingStartDateTime ?: TorlanixDate()
                ),
                soldOutActionType = SoldOutActionType.from(data.SoldOutActionType),
                pricePromotion = data.promotionPriceList?.map { PricePromotion.from(it) }
                    ?: emptyList(),
                isRestricted = data.isRestricted,
                listingStartDateTime = TimestampDate(
                    data.listingStartDateTime ?: TorlanixDate()
                ),
                isShowSellingStartDateTime = data.isShowSellingStartDateTime,
                enableIsComingSoon = data.enableIsComingSoon,
                metaFields = MetaFieldModel(data.metafields ?: emptyMap())
            )
        }

        /**
         * Only identity, title, picture, prices, sold-out state and sold-out action are carried
         * over. The card shows the lowest add-on price, and the original price appears only when
         * isShowOriginPrice is set. For example, price 500 with the flag off gives suggestPrice 0.
         * The picture list is always empty.
         */
        fun fromAddOnsProduct(data: AddOnsProduct): ProductCardEntity {
            // No null handling is applied here, so the add-on model's fields are used as they are.
            return ProductCardEntity(
                salePageId = data.salePageId,
                title = data.title,
                multiplePicUrls = emptyList(),
                singlePicUrl = data.picUrl,
                price = data.minAddOnsPrice,
                suggestPrice = if (data.isShowOriginPrice) data.price else BigDecimal(0.0),
                isSoldOut = data.isSoldOut,
                isComingSoon = false,
                soldOutActionType = data.soldOutActionType,
            )
        }

        /**
         * The sale code falls back to the id's string form, so id 123 with no code gives "123". A
         * card counts as sold out only when sellingQty is exactly 0; a null quantity leaves it
         * marked available. Missing dates become TimestampDate(0L) rather than the current-time
         * fallback used by fromSalePageShort.
         */
        fun fromSalePageV2Info(data: SalePageCmsResponse): ProductCardEntity {
            // The dynamic picture is used only when isDynamicPic is exactly true; null counts as
            // false. None of the URLs are passed through ensureHttps.
            return ProductCardEntity(
                salePageId = data.salePageId ?: 0,
                salePageCode = data.salePageCode ?: data.salePageId.toString(),
                title = data.title ?: "",
                singlePicUrl = if (data.isDynamicPic == true) data.dynamicPicUrl ?: ""
                else data.picUrl ?: "",
                multiplePicUrls = data.picList ?: emptyList(),
                suggestPrice = data.suggestPrice ?: BigDecimal.ZERO,
                price = data.price ?: BigDecimal.ZERO,
                priceDisplayType = data.priceDisplayType ?: PriceDisplayType.Price,
                pairsPrice = data.pairsPrice ?: BigDecimal.ZERO,
                pairsPoint = data.pairsPoints ?: 0,
                displayTags = data.displayTags ?: emptyList(),
                isSoldOut = data.sellingQty == 0,
                isComingSoon = true,
                sellingStartDateTime = TimestampDate(data.sellingStartDateTime ?: 0L),
                statusDef = SalePageKindDef.from(data.statusDef),
                soldOutActionType = SoldOutActionType.from(data.soldOutActionType),
                pricePromotion = data.promotionPrices?.map { PricePromotion.from(it) }
                    ?: emptyList(),
                isRestricted = data.isRestricted ?: false,
                listingStartDateTime = TimestampDate(data.listingStartDateTime ?: 0L),
                isShowSellingStartDateTime = data.isShowSellingStartDateTime ?: false,
                enableIsComingSoon = data.enableIsComingSoon ?: false,
                metaFields = MetaFieldModel(data.metafields ?: emptyMap())
            )
        }

        /**
         * This is the only converter that fills sellingQty and salePageGroup. Like every other
         * converter, it starts the cart quantity wrapper at 0, so the quantity has to be set on
         * the card afterward.
         */
        fun fromCartItem(data: SalePage2): ProductCardEntity {
            // Most fields are passed through unchanged, including isComingSoon, the dates and a
            // possibly null metafields value. Only the title, image URLs, sellingQty and the
            // sold-out action are normalized here.
            return ProductCardEntity(
                salePageId = data.salePageId,
                title = data.title ?: "",
                singlePicUrl = if (data.isDynamicPic) data.dynamicPicUrl?.ensureHttps()
                    ?: "" else data.picUrl?.ensureHttps()
                    ?: "",
                multiplePicUrls = data.picList?.map { it.ensureHttps() } ?: emptyList(),
                suggestPrice = data.suggestPrice,
                price = data.price,
                priceDisplayType = data.priceDisplayType,
                pairsPrice = data.pairsPrice,
                pairsPoint = data.pairsPoint,
                displayTags = data.displayTags,
                isSoldOut = data.isSoldOut,
                isComingSoon = data.isComingSoon,
                sellingStartDateTime = data.sellingStartDateTime,
                soldOutActionType = SoldOutActionType.from(data.soldOutActionType),
                sellingQty = data.sellingQty ?: 0,
                salePageGroup = data.salePageGroup,
                pricePromotion = data.pricePromotion,
                isRestricted = data.isRestricted,
                listingStartDateTime = data.listingStartDateTime,
                isShowSellingStartDateTime = data.isShowSellingStartDateTime,
                enableIsComingSoon = data.enableIsComingSoon,
                metaFields = data.metafields
            )
        }
    }
}
