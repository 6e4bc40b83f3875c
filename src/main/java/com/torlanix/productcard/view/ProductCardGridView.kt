/*
 * Renders one product as a grid card. The init block inflates the grid layout into this
 * ConstraintLayout and paints it white, and setup(info) then fills the child views from a
 * ProductCardSalePageInfo. Child views are read through properties delegated to lazyFindView
 * holders keyed by resource ids, and the cart button, favorite button and sale page group are
 * exposed through the implemented interfaces. bind and release do no work here but are handed to
 * an observer that observerFactory builds from this view. viewOption and shouldShowSalePageGroup
 * must be set before setup, which reads them to choose the image shape and which controls appear.
 */
package com.torlanix.productcard.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStoreOwner
import app.wallet.ui.IdResources
import app.startup3.LayoutIds
import productcard3.ProductCardImageViewData
import app.productcard2.ProductCardGridViewOption
import app.productcard2.ProductCardSalePageInfo
import app.productcard.mapping.ProductCardGridViewMapper
import app.productcard.mapping.ProductCardViewBinder
import productcard.feature.ItemViewClickListener
import app.resource.ids.ColorRes2
import com.torlanix.product.ui.PromotionPriceTag
import com.torlanix.productcard.view.component.ProductCardFavButton
import com.torlanix.productcard.view.component.image.ProductCardImageView
import com.torlanix.productcard.view.salepagegroup.SalePageGroupView
import product.card.ui.ProductItemView
import product.card.ui.SalePageInfoBinder
import kotlin.jvm.JvmOverloads
import app.productcard.ui.PriceTextBinder
import listeners.SalePageGroupViewProvider
import app.image.lazyFindView

class ProductCardGridView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    observerFactory: (ProductItemView) -> ProductCardViewBinder = ProductCardGridViewMapper,
) : ConstraintLayout(context, attrs, defStyleAttr),
    ProductCardViewBinder,
    ProductItemView,
    SalePageGroupViewProvider {

    override var itemViewClickListener: ItemViewClickListener? = null
    override var onShoppingCartButtonClickListener: ((ProductCardSalePageInfo) -> Unit)? = null
    override var onFavoriteButtonClickListener: ((ProductCardSalePageInfo) -> Unit)? = null

    private val imageViewLazy = lazyFindView<ProductCardImageView>(IdResources.product_card_image, this)
    private val customFieldsAreaLazy =
        lazyFindView<ConstraintLayout>(IdResources.custom_fields_area, this)
    private val nameTextLazy = lazyFindView<TextView>(IdResources.product_card_title, this)
    private val priceLabelLazy =
        lazyFindView<PromotionPriceTag>(IdResources.product_card_price_label, this)
    private val priceText1Lazy = lazyFindView<TextView>(IdResources.product_card_price1, this)
    private val priceText2Lazy = lazyFindView<TextView>(IdResources.product_card_price2, this)
    private val favoriteButtonLazy =
        lazyFindView<ProductCardFavButton>(IdResources.product_card_fav_button, this)
    private val addShoppingCartButtonLazy =
        lazyFindView<TextView>(IdResources.product_card_add_to_shopping_cart, this)
    private val salePageGroupViewLazy =
        lazyFindView<SalePageGroupView>(IdResources.sale_page_group_layout, this)

    private val customFieldsArea by customFieldsAreaLazy
    private val imageView by imageViewLazy
    private val nameText by nameTextLazy
    private val priceLabel by priceLabelLazy
    private val priceText1 by priceText1Lazy
    private val priceText2 by priceText2Lazy

    override val addShoppingCartButton: TextView by addShoppingCartButtonLazy
    override val favoriteButton: ProductCardFavButton by favoriteButtonLazy
    override val salePageGroupView: SalePageGroupView by salePageGroupViewLazy

    // Binder calls of this view are forwarded to the created observer
    private val observer = observerFactory(this)
    /**
     * The observer above is created while properties initialize, which comes before the init
     * block, so observerFactory receives this view before the layout has been inflated into it.
     */
    override fun release() = observer.release()
    override fun bind(
        viewModelStoreOwner: ViewModelStoreOwner,
        lifecycleOwner: LifecycleOwner,
        position: Int,
    ) = observer.bind(viewModelStoreOwner, lifecycleOwner, position)

    /**
     * Read only inside setup, so a change shows on a card only at its next setup call.
     */
    var viewOption: ProductCardGridViewOption = ProductCardGridViewOption.DEFAULT

    /**
     * With the default false, setup hides the sale page group and never binds it.
     */
    var shouldShowSalePageGroup: Boolean = false

    init {
        // Attaches the layout's children to this view as root; every id looked up through the
        // holders above must come from this layout.
        inflate(context, LayoutIds.product_card_v2_grid, this)
        setBackgroundColor(context.getColor(ColorRes2.cms_color_white))
    }

    override fun setup(info: ProductCardSalePageInfo) {
        val mContext = this.context

        // The binder receives the title view and the custom fields area.
        SalePageInfoBinder(mContext, nameText, customFieldsArea).bindInfo(info)

        priceLabel.setHideableText(info.promotionPriceInfo?.priceLabel)
        // With a promotion, its price is merged with the regular priceInfo through toPriceInfo;
        // without one, the regular priceInfo is shown as is, and the price label above receives
        // null.
        val displayPriceInfo = if (info.promotionPriceInfo != null) {
            info.promotionPriceInfo.toPriceInfo(info.priceInfo)
        } else {
            info.priceInfo
        }
        PriceTextBinder(priceText1, priceText2, displayPriceInfo)
            .applyPriceStyles()

        // A click on the image counts as a click on the whole card
        imageView.setOnClickListener {
            performClick()
        }
        // The cover text length and height-to-width ratio come from viewOption, not from info.
        imageView.setupData(
            ProductCardImageViewData(
                imageData = info.image,
                coverTextType = viewOption.coverTextLengthType,
                heightWidthRatio = viewOption.imageHeightWidthRatio,
            ),
        )

        if (viewOption.isShowFavButton) {
            favoriteButton.visibility = View.VISIBLE
            // The checked state is set without animation, so re-binding a recycled card does not
            // play a toggle; when the button is hidden, its state is left untouched.
            favoriteButton.setCheckWithoutAnimation(info.favoriteButtonStatus.isChecked)
        } else {
            favoriteButton.visibility = View.GONE
        }
        addShoppingCartButton.visibility =
            if (viewOption.isShowShoppingCartButton) View.VISIBLE else View.GONE

        salePageGroupView.apply {
            // Only the flag decides this branch; info.salePageGroup is passed on unchecked.
            if (shouldShowSalePageGroup) {
                bindGroup(
                    salePageId = info.salePageId,
                    salePageGroup = info.salePageGroup,
                    displayType = SalePageGroupView.DisplayType.ProductCard,
                )
            } else {
                visibility = View.GONE
            }
        }
    }
}
