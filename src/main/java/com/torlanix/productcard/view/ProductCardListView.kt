/*
 * Renders one product as a list card, mirroring the grid card but inflating the list layout and
 * having no sale page group. The init block inflates and paints the view white, and setup(info)
 * fills title, prices, image and buttons from a ProductCardSalePageInfo. bind and release are
 * handed to an observer built by observerFactory, by default ProductCardListViewMapper. viewOption
 * must be assigned before setup, since only setup reads it.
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
import app.productcard.mapping.ProductCardListViewMapper
import app.productcard.mapping.ProductCardViewBinder
import productcard.feature.ItemViewClickListener
import app.resource.ids.ColorRes2
import com.torlanix.product.ui.PromotionPriceTag
import com.torlanix.productcard.view.component.ProductCardFavButton
import com.torlanix.productcard.view.component.image.ProductCardImageView
import product.card.ui.ProductItemView
import product.card.ui.SalePageInfoBinder
import kotlin.jvm.JvmOverloads
import app.productcard.ui.PriceTextBinder
import app.image.lazyFindView

class ProductCardListView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    observerFactory: (ProductItemView) -> ProductCardViewBinder = ProductCardListViewMapper,
) : ConstraintLayout(context, attrs, defStyleAttr),
    ProductCardViewBinder,
    ProductItemView {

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

    private val customFieldsArea by customFieldsAreaLazy
    private val imageView by imageViewLazy
    private val nameText by nameTextLazy
    private val priceLabel by priceLabelLazy
    private val priceText1 by priceText1Lazy
    private val priceText2 by priceText2Lazy

    override val favoriteButton: ProductCardFavButton by favoriteButtonLazy
    override val addShoppingCartButton: TextView by addShoppingCartButtonLazy

    // Binder calls of this view are forwarded to the created observer
    private val observer = observerFactory(this)

    /**
     * The observer is created during property initialization, before the init block runs, so
     * observerFactory gets this view before the list layout is added to it.
     */
    override fun release() = observer.release()
    override fun bind(
        viewModelStoreOwner: ViewModelStoreOwner,
        lifecycleOwner: LifecycleOwner,
        position: Int,
    ) = observer.bind(viewModelStoreOwner, lifecycleOwner, position)

    /**
     * Uses the grid option type; its fields for cover text, image ratio, favorite and cart buttons
     * drive setup here the same way.
     */
    var viewOption: ProductCardGridViewOption = ProductCardGridViewOption.DEFAULT

    init {
        // Inflation must happen before setup, because every delegated child view resolves to an id
        // in this layout.
        inflate(context, LayoutIds.product_card_v2_list, this)
        setBackgroundColor(context.getColor(ColorRes2.cms_color_white))
    }

    override fun setup(info: ProductCardSalePageInfo) {
        val mContext = this.context

        SalePageInfoBinder(mContext, nameText, customFieldsArea).bindInfo(info)

        // Runs after the binder, so the title ends up as info.name whatever the binder wrote into
        // nameText.
        nameText.text = info.name

        priceLabel.setHideableText(info.promotionPriceInfo?.priceLabel)
        // A promotion price is folded into the regular priceInfo, so both price texts show the
        // promotional figures; otherwise the regular priceInfo alone is shown.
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
        imageView.setupData(
            ProductCardImageViewData(
                imageData = info.image,
                coverTextType = viewOption.coverTextLengthType,
                heightWidthRatio = viewOption.imageHeightWidthRatio,
            ),
        )

        // The checked state is applied only when the button is shown.
        if (viewOption.isShowFavButton) {
            favoriteButton.visibility = View.VISIBLE
            favoriteButton.setCheckWithoutAnimation(info.favoriteButtonStatus.isChecked)
        } else {
            favoriteButton.visibility = View.GONE
        }
        // Either branch sets visibility explicitly, so a recycled card never keeps the state from
        // a previous product.
        addShoppingCartButton.visibility =
            if (viewOption.isShowShoppingCartButton) View.VISIBLE else View.GONE
    }
}
