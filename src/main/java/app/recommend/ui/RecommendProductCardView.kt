/*
 * A compact recommendation product card that inflates its own layout and hands bind and release to
 * a presenter built by observerFactory. By default that presenter is a ProductCardHolder wrapping
 * this view. setup fills the name, price, image and buttons from sale page info. Child views are
 * looked up lazily, so they resolve only after init has inflated the layout.
 */
package app.recommend.ui

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStoreOwner
import product.card.ui.ProductCardHolder
import product.card.ui.ProductItemView
import app.cms.ClickDispatcher
import com.torlanix.productcard.view.component.ProductCardFavButton
import com.torlanix.productcard.view.component.image.ProductCardImageView
import productcard.feature.ItemViewClickListener
import productcard3.ProductCardImageViewData
import app.productcard.mapping.ProductCardViewBinder
import app.productcard2.ProductCardImageInfo
import app.productcard2.ProductCardSalePageInfo
import app.wallet.ui.IdResources
import app.startup3.LayoutIds
import app.resource.ids.ColorRes2
import app.salepage3.ThemeColorManager
import app.image.lazyFindView

internal class RecommendProductCardView @JvmOverloads constructor(
    context: Context,
    observerFactory: (RecommendProductCardView) -> ProductCardViewBinder = { ProductCardHolder(it.context, it) },
) : ConstraintLayout(context, null, STYLE_ID),
    ProductCardViewBinder,
    ProductItemView {

    companion object {
        private const val STYLE_ID: Int = 0
    }

    private val imageView: ProductCardImageView by lazyFindView(IdResources.product_card_image, this)
    private val nameText: TextView by lazyFindView(IdResources.product_card_title, this)
    private val priceText: TextView by lazyFindView(IdResources.product_card_price, this)
    override val favoriteButton: ProductCardFavButton by lazyFindView(IdResources.product_card_fav_button, this)
    override val addShoppingCartButton: TextView by lazyFindView(IdResources.product_card_add_to_shopping_cart, this)

    // Initializers run in declaration order, so the factory receives this view before init
    // inflates the layout. It must not touch child views while it creates the presenter.
    private val presenter: ProductCardViewBinder = observerFactory(this)
    override var itemViewClickListener: ItemViewClickListener? = null
    override var onShoppingCartButtonClickListener: ((ProductCardSalePageInfo) -> Unit)? = null
    override var onFavoriteButtonClickListener: ((ProductCardSalePageInfo) -> Unit)? = null

    init {
        View.inflate(context, LayoutIds.product_card_recommend_small, this)
        setBackgroundColor(context.getColor(ColorRes2.cms_color_white))
    }

    override fun release() {
        presenter.release()
    }

    override fun bind(viewModelStoreOwner: ViewModelStoreOwner, lifecycleOwner: LifecycleOwner, salePageId: Int) {
        presenter.bind(viewModelStoreOwner, lifecycleOwner, salePageId)
    }

    override fun setup(info: ProductCardSalePageInfo) {
        nameText.text = info.name

        val basePrice = info.priceInfo
        // A promotion price, when present, is converted against the base price; otherwise the base
        // price is shown as is.
        val priceInfo = info.promotionPriceInfo?.toPriceInfo(basePrice) ?: basePrice
        priceText.text = priceInfo.mainPrice
        priceText.setTextColor(ThemeColorManager.getInstance().getMoneyColor(context.getColor(ColorRes2.cms_color_regularRed)))

        val image = info.image
        // toList copies the image pages into a new list for the view data.
        val imageViewData = ProductCardImageInfo(
            imagePages = image.imagePages.toList(),
            needRestrictedMask = image.needRestrictedMask,
            coverInfo = image.coverInfo
        )

        imageView.setupData(ProductCardImageViewData(imageViewData))
        // Each setup replaces the image click listener with a fresh dispatcher tied to this card.
        imageView.setOnClickListener(
            ClickDispatcher(
                this,
                5
            )
        )

        // Both buttons are made visible on every setup, so a reused view always shows them. The
        // favorite state is applied without animation, so rebinding a recycled card does not
        // animate.
        favoriteButton.visibility = View.VISIBLE
        favoriteButton.setCheckWithoutAnimation(info.favoriteButtonStatus.isChecked)
        addShoppingCartButton.visibility = View.VISIBLE
    }
}
