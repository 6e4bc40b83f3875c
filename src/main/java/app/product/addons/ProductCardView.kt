/*
 * Builds the add-ons product card: construction creates a binder from observerFactory (by default
 * a ProductCardHolder wrapping this view), then inflates the card layout and paints it white. bind
 * and release are forwarded to that binder. setup fills the name, promotion label, two price texts
 * and image from a ProductCardSalePageInfo. setup also turns a tap on the image into a card click
 * and hides the favorite and add-to-cart buttons.
 */
package app.product.addons

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStoreOwner
import app.image.lazyFindView
import app.productcard.mapping.ProductCardViewBinder
import app.productcard.ui.PriceTextBinder
import app.productcard2.ProductCardSalePageInfo
import app.resource.ids.ColorRes2
import app.wallet.ui.IdResources
import app.startup3.LayoutIds
import com.torlanix.product.ui.PromotionPriceTag
import com.torlanix.productcard.view.component.ProductCardFavButton
import com.torlanix.productcard.view.component.image.ProductCardImageView
import product.card.ui.ProductCardHolder
import product.card.ui.ProductItemView
import productcard.feature.ItemViewClickListener
import productcard3.ProductCardImageViewData

/**
 * The product card view for add-ons.
 */
class ProductCardView @JvmOverloads constructor(
    context: Context,
    observerFactory: (ProductCardView) -> ProductCardViewBinder = { ProductCardHolder(it.context, it) },
) :
    ConstraintLayout(context, null, 0),
    ProductCardViewBinder,
    /**
     * @see [ProductItemView]
     */
    ProductItemView {

    override var itemViewClickListener: ItemViewClickListener? = null
    override var onShoppingCartButtonClickListener: ((ProductCardSalePageInfo) -> Unit)? = null
    override var onFavoriteButtonClickListener: ((ProductCardSalePageInfo) -> Unit)? = null

    // These child views are read through lazyFindView with this card as root, and only setup
    // touches them, after init has inflated the layout.
    private val imageView by lazyFindView<ProductCardImageView>(IdResources.product_card_image, this)
    private val nameText by lazyFindView<TextView>(IdResources.product_card_title, this)
    private val priceLabel by lazyFindView<PromotionPriceTag>(IdResources.product_card_price_label, this)
    private val priceText1 by lazyFindView<TextView>(IdResources.product_card_price1, this)
    private val priceText2 by lazyFindView<TextView>(IdResources.product_card_price2, this)

    // Exposed through ProductItemView, but setup makes this and addShoppingCartButton invisible on
    // every call, so any showing must happen after setup.
    override val favoriteButton: ProductCardFavButton by lazyFindView<ProductCardFavButton>(
        IdResources.product_card_fav_button,
        this,
    )
    override val addShoppingCartButton: TextView by lazyFindView<TextView>(
        IdResources.product_card_add_to_shopping_cart,
        this,
    )

    // Runs during construction, before the init block inflates the layout, so the factory receives
    // this card while it still has no child views.
    private val presenter: ProductCardViewBinder = observerFactory(this)

    init {
        // Passing this as root attaches the inflated views as children of the card.
        View.inflate(context, LayoutIds.add_ons_product_card, this)
        setBackgroundColor(context.getColor(ColorRes2.cms_color_white))
    }

    override fun release() {
        presenter.release()
    }

    override fun bind(
        viewModelStoreOwner: ViewModelStoreOwner,
        lifecycleOwner: LifecycleOwner,
        itemViewType: Int,
    ) {
        // The itemViewType argument is handed on as the binder's position parameter.
        presenter.bind(
            viewModelStoreOwner = viewModelStoreOwner,
            lifecycleOwner = lifecycleOwner,
            position = itemViewType,
        )
    }

    override fun setup(info: ProductCardSalePageInfo) {
        nameText.text = info.name

        with(priceLabel) {
            // With no promotion info the label receives null.
            setHideableText(info.promotionPriceInfo?.priceLabel)
            PriceTextBinder(
                firstPriceView = priceText1,
                secondPriceView = priceText2,
                priceInfo = run {
                    val priceInfo = info.priceInfo
                    val promotionPriceInfo = info.promotionPriceInfo
                    // A promotion price wins and is converted with the regular price as its
                    // original price; with no promotion, priceInfo goes to PriceTextBinder
                    // unchanged.
                    if (promotionPriceInfo != null) {
                        promotionPriceInfo.toPriceInfo(originalPrice = priceInfo)
                    } else {
                        priceInfo
                    }
                },
            ).applyPriceStyles()
        }

        // Clicking the image acts as a click on the whole card.
        imageView.setOnClickListener {
            // performClick runs the card's own click listener, so the image shares the card's
            // click handling.
            performClick()
        }

        imageView.setupData(data = ProductCardImageViewData(imageData = info.image))

        favoriteButton.isVisible = false
        addShoppingCartButton.isVisible = false
    }
}
