/*
 * Binds one promoted sale page, wrapped in a PromotionRenvoTor, into a row inflated from
 * promote_salepage_layout_v2, and sets the row's title, custom fields, sold-out mask, add button,
 * selection check, rank badge, image cover and price. Each child view is found lazily and read
 * through a casting getter, so lookups only happen after init has inflated the layout. The rank
 * icon typed array is obtained once in init and reused on every setData call. setData can run
 * again on the same view, so each branch sets visibility both ways to clear state left from the
 * previous item.
 */
package app.promote

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.TypedArray
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.image.lazyFindView
import app.shoppingcart2.LayoutRes2
import app.promotion.ViewIds
import app.productcard2.ImageAlignment
import app.productcard2.LabelStyle
import app.productcard2.ProductCardImage
import app.productcard2.ProductCardImageCover
import app.productcard2.ProductCardImageInfo
import app.productcard2.ProductCardInfoMapper
import app.productcard3.ProductCardEntity
import app.resource.ids.ColorRes2
import app.resources.ResourceProviderHolder
import app.sale.SalePageUtils
import app.salepage3.DimenUtils
import app.salepage3.getSoldOutText
import app.salepage3.ThemeColorKey
import app.salepage3.ThemeColorManager
import app.salepage3.ThemeColors
import app.shoppingcart.item.PromotionRenvoTor
import common.ArrayRes
import app.wallet.ui.IdResources
import app.theme.TintUtils
import app.metafield.TimestampDate
import com.torlanix.base.config.SoldOutActionType
import com.torlanix.data.bffmodel.scalar.MetaFieldModel
import com.torlanix.data.model.displaytag.DisplayTagUtils
import com.torlanix.data.model.salepage.PriceDisplayType
import com.torlanix.product.RestrictedProductDialogHelper
import com.torlanix.product.ui.ProductPriceView
import com.torlanix.productcard.view.component.image.ProductCardImageView
import com.torlanix.utils.ComingSoonInfo
import java.math.BigDecimal
import productcard3.ProductCardImageViewData
import product.card.ui.SalePageInfoBinder
import productcard2.ProductCardTemplateStore

class PromoteSalePageView(context: Context) : RelativeLayout(context) {

    /**
     * Each lazy lookup is resolved on first use through the matching getter at the bottom of the
     * class, never before the layout is inflated.
     */
    private val rankView = lazyFindView<ImageView>(ViewIds.promote_rank)
    private val selectedItemView = lazyFindView<ImageView>(ViewIds.promote_select_item)
    private val promoteMask = lazyFindView<View>(ViewIds.promote_sold_out_mask)
    private val addWordingView = lazyFindView<TextView>(ViewIds.promote_salepage_add_wording)
    private val checkView = lazyFindView<View>(ViewIds.promote_check_confirm)
    private val productImgView = lazyFindView<ProductCardImageView>(ViewIds.promote_salepage_img)
    private val productTitleView = lazyFindView<TextView>(ViewIds.promote_salepage_title)
    private val priceView = lazyFindView<ProductPriceView>(ViewIds.promote_salepage_price)
    private val maskView = lazyFindView<View>(ViewIds.promote_sold_out_mask_view)
    private val maskTextView = lazyFindView<TextView>(ViewIds.promote_sold_out_mask)
    private val customFieldsArea = lazyFindView<ConstraintLayout>(ViewIds.custom_fields_area)
    /**
     * Template items passed as the last argument to toSalePageInfo for every item bound by this
     * view.
     */
    private val emptyItems = ProductCardTemplateStore.items
    /**
     * Icons for the rank badge, indexed by the wrapper's position in setData; assigned once in
     * init.
     */
    private val rankIcons: TypedArray

    init {
        // Inflation attaches the layout to this view, so every lazy lookup above searches this
        // view's own children.
        LayoutInflater.from(context).inflate(LayoutRes2.promote_salepage_layout_v2, this, true)
        rankIcons = resources.obtainTypedArray(ArrayRes.rank_icons)
        rankIcons.length()
    }

    /**
     * The listener sits on the add wording button only; taps elsewhere on the row go through
     * setOnClickListener.
     */
    fun setAddItemClickListener(listener: () -> Unit) {
        mPromoteSalePageAddWording.setOnClickListener { listener() }
    }

    /**
     * Resets and fills every part of the row from the wrapper, so the same view can show a new
     * item each time this is called.
     */
    fun setData(wrapper: PromotionRenvoTor) {
        val salePage = wrapper.mPromoteSalePage

        // The binder writes the title and custom fields into these two views from the mapped
        // product card info.
        val infoBinder = SalePageInfoBinder(context, mPromoteProductTitle, customFieldsAreaView)
        val infoMapper = ProductCardInfoMapper(context)

        // Null optional fields get fixed defaults: PriceDisplayType falls back to Price, pairs
        // price to zero, pairs points to 0, tags to an empty list and metafields to an empty map.
        // isSoldOut is always false here because the sold-out state is drawn by the mask below
        // instead.
        val productCardEntity = ProductCardEntity(
            salePageId = salePage.SalePageId.toInt(),
            title = salePage.Title,
            multiplePicUrls = emptyList(),
            singlePicUrl = salePage.SalePageImageUrl,
            price = salePage.Price,
            suggestPrice = salePage.SuggestPrice,
            priceDisplayType = salePage.PriceDisplayType ?: PriceDisplayType.Price,
            pairsPrice = salePage.PairsPrice ?: BigDecimal.ZERO,
            pairsPoint = salePage.PairsPoints ?: 0,
            displayTags = salePage.DisplayTags ?: emptyList(),
            isSoldOut = false,
            isComingSoon = salePage.IsComingSoon,
            sellingStartDateTime = TimestampDate(
                salePage.sellingStartDateTime
            ),
            isRestricted = salePage.IsRestricted,
            listingStartDateTime = TimestampDate(
                salePage.listingStartDateTime
            ),
            isShowSellingStartDateTime = salePage.isShowSellingStartDateTime,
            enableIsComingSoon = salePage.enableIsComingSoon,
            metaFields = MetaFieldModel(salePage.metafields ?: emptyMap())
        )

        val productCardInfo = infoMapper.toSalePageInfo(
            data = productCardEntity,
            memberCollectionIds = emptyList(),
            isMemberPrice = false,
            isRestrictedDisabled = false,
            emptyItems)

        infoBinder.bindInfo(productCardInfo)

        // A sold-out item shows both mask views and a text chosen from its SoldOutActionType; an
        // in-stock item hides both masks and gets an enabled, theme-styled add button.
        if (salePage.IsSoldOut) {
            mPromoteMask.visibility = View.VISIBLE
            mMaskView.visibility = View.VISIBLE

            mMaskTextView.text = getSoldOutText(mMaskTextView.context, SoldOutActionType.from(salePage.SoldOutActionType))

            // The match ignores case, so "back_in_stock_alert" and "BACK_IN_STOCK_ALERT" both keep
            // the button enabled with the secondary style.
            if (salePage.SoldOutActionType.equals(SoldOutActionType.BACK_IN_STOCK_ALERT.value, ignoreCase = true)) {
                mPromoteSalePageAddWording.isEnabled = true
                ThemeColorManager.getInstance().applySecondaryButtonStyle(mPromoteSalePageAddWording)
            } else {
                // Any other sold-out action disables the button and replaces its background with a
                // fixed light color, a 1dp stroke and 5dp rounded corners.
                mPromoteSalePageAddWording.isEnabled = false
                val disableEx = Color.parseColor("#dddddd")
                mPromoteSalePageAddWording.setTextColor(disableEx)
                val gradientDrawable = GradientDrawable()
                // The stroke color comes from the theme manager, with the fixed disabled color and
                // the black CMS color passed as fallbacks.
                gradientDrawable.setStroke(
                    DimenUtils.dpToPx(1f, resources.displayMetrics),
                    ThemeColorManager.getInstance()
                        .resolveColor(
                            disableEx,
                            ColorRes2.cms_color_black_865,
                            ThemeColorKey.regularColor.name
                        )
                )
                gradientDrawable.cornerRadius =
                    DimenUtils.dpToPx(5f, resources.displayMetrics).toFloat()
                mPromoteSalePageAddWording.background = gradientDrawable
            }
        } else {
            mPromoteMask.visibility = View.GONE
            mMaskView.visibility = View.GONE
            mPromoteSalePageAddWording.isEnabled = true
            ThemeColorManager.getInstance().applySecondaryButtonStyle(mPromoteSalePageAddWording)
        }

        // The check color starts as the theme money color, which falls back to the regular red
        // resource, and is replaced by the wrapper's colorString only when that string is a
        // non-empty, valid hex color such as "#FF0000".
        if (wrapper.selected) {
            var checkColor = ThemeColorManager.getInstance()
                .getMoneyColor(resources.getColor(ColorRes2.cms_color_regularRed, null))
            if (wrapper.colorString.isNotEmpty() && ThemeColors.isHexColor(wrapper.colorString)) {
                checkColor = Color.parseColor(wrapper.colorString)
            }
            mPromoteCheck.setBackgroundColor(checkColor)
            // Tinting the selected-item icon with the same color as the check background keeps
            // both indicators matching.
            mPromoteSelectedItem.imageTintList = ColorStateList.valueOf(checkColor)

            mPromoteCheck.visibility = View.VISIBLE
            mPromoteSelectedItem.visibility = View.VISIBLE
        } else {
            mPromoteCheck.visibility = View.GONE
            mPromoteSelectedItem.visibility = View.GONE
        }

        // The badge shows only for ranks 1 through 9; a rank of 0 or 10 hides it.
        if (wrapper.mPromoteSalePage.Rank in 1..9) {
            mPromoteRank.visibility = View.VISIBLE
            // The drawable is taken from the typed array at the wrapper's position index, and the
            // rank layer is then tinted with the sidebar selected color.
            mPromoteRank.setImageDrawable(rankIcons.getDrawable(wrapper.position))
            TintUtils.setLayerColor(
                mPromoteRank,
                IdResources.bg_common_rank,
                ResourceProviderHolder.getInstance().provider.getResources().getColor(ColorRes2.icon_sidebar_all_selected)
            )
        } else {
            mPromoteRank.visibility = View.GONE
        }

        // Start times are passed as epoch values so SalePageUtils can decide whether the item is
        // still in its coming-soon window.
        val comingSoonInfo = ComingSoonInfo(
            sellingStartDateTime = salePage.sellingStartDateTime.timeLong,
            listingStartDateTime = salePage.listingStartDateTime.timeLong,
            isShowSellingStartDateTime = salePage.isShowSellingStartDateTime,
            enableIsComingSoon = salePage.enableIsComingSoon,
        )

        // A cover is built only inside that window; otherwise the chain carries null and the image
        // shows no cover. The normal and short cover texts differ only by the final boolean passed
        // to getComingSoonText.
        if (SalePageUtils.isWithinSalePeriod(
                comingSoonInfo = comingSoonInfo,
                context = context,
            )
        ) {
            ProductCardImageCover(
                covetTextPosition = ImageAlignment.BOTTOM,
                isWhiteBackground = false,
                coverTextStyle = LabelStyle.Belt,
                coverNormalText = SalePageUtils.getComingSoonText(
                    context,
                    comingSoonInfo.sellingStartDateTime,
                    comingSoonInfo.isShowSellingStartDateTime,
                    true
                ),
                coverShortText = SalePageUtils.getComingSoonText(
                    context,
                    comingSoonInfo.sellingStartDateTime,
                    comingSoonInfo.isShowSellingStartDateTime,
                    false
                ),
            )
        } else {
            null
        }.let { cover ->
            ProductCardImageInfo(
                imagePages = listOf(
                    ProductCardImage(
                        mainImageUrl = salePage.SalePageImageUrl,
                        overlapImages = DisplayTagUtils.getProductBadgeImageUrl(salePage.DisplayTags.orEmpty())
                            .let { badge ->
                                listOfNotNull(badge)
                            },
                        needBlur = salePage.IsRestricted &&
                                RestrictedProductDialogHelper.restrictedLiveData.value != true,
                    ),
                ),
                needRestrictedMask = salePage.IsRestricted &&
                        RestrictedProductDialogHelper.restrictedLiveData.value != true,
                coverInfo = cover,
            )
        }.let { productCardImageInfo ->
            ProductCardImageViewData(
                imageData = productCardImageInfo
            )
        }.let { productCardImageViewData ->
            mPromoteProductImg.setupData(productCardImageViewData)
        }

        mPromoteProductTitle.text = salePage.Title
        // Point-pay items show the sale page's own price, suggested price, pairs price and points;
        // all other types show the wrapper's promotion price with its label.
        if (salePage.PriceDisplayType == PriceDisplayType.PointPay) {
            mPriceView.setPrice(salePage.Price,
                salePage.SuggestPrice,
                salePage.PairsPrice,
                salePage.PairsPoints)
        } else {
            wrapper.promotionPrice.let {
                mPriceView.setPrice(it.price, it.suggestPrice, labelText = it.label)
            }
        }
    }

    /**
     * Setting the listener on both the image view and this row makes the same listener fire
     * whether the tap lands on the image or elsewhere in the row.
     */
    override fun setOnClickListener(l: OnClickListener?) {
        mPromoteProductImg.setOnClickListener(l)
        super.setOnClickListener(l)
    }

    /**
     * Each getter resolves its lazy lookup and casts it to the expected type, so a layout whose id
     * points to a different view type fails here with a ClassCastException.
     */
    private val mPromoteCheck: View get() = checkView.value as View
    private val mPromoteMask: View get() = promoteMask.value as View
    private val mPromoteSelectedItem: ImageView get() = selectedItemView.value as ImageView
    private val mPromoteRank: ImageView get() = rankView.value as ImageView
    private val mPromoteSalePageAddWording: TextView get() = addWordingView.value as TextView
    private val mPromoteProductImg: ProductCardImageView get() = productImgView.value as ProductCardImageView
    private val mPromoteProductTitle: TextView get() = productTitleView.value as TextView
    private val mPriceView: ProductPriceView get() = priceView.value as ProductPriceView
    private val mMaskView: View get() = maskView.value as View
    private val mMaskTextView: TextView get() = maskTextView.value as TextView
    private val customFieldsAreaView: ConstraintLayout get() = customFieldsArea.value as ConstraintLayout
}
