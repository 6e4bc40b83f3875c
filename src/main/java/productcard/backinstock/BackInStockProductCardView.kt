/*
 * Product card view for a back-in-stock list that combines sale-page data with per-card
 * subscription details. The init block inflates the layout, and setup then fills the name, price,
 * image and buttons from a ProductCardSalePageInfo. Bind hands the shared card logic to
 * ProductCardHolder and observes BackInStockViewModel.info, and each emission updates the
 * subscribed date, the SKU name and the enabled state of the cart button. Release undoes both
 * parts: it releases the holder and runs every remover collected in callbacks.
 */
package productcard.backinstock

import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import app.productcard.mapping.ProductCardViewBinder
import app.productcard.ui.PriceTextBinder
import app.productcard2.PriceStyle
import app.productcard2.ProductCardSalePageInfo
import app.resource.ids.ColorRes
import app.startup3.LayoutIds
import app.startup3.ProductCardIds
import com.torlanix.product.ui.PromotionPriceTag
import com.torlanix.productcard.view.component.ProductCardFavButton
import com.torlanix.productcard.view.component.image.ProductCardImageView
import livedata.map.ObserverRegistry
import product.card.ui.ProductCardHolder
import product.card.ui.ProductItemView
import product.card.ui.SalePageInfoBinder
import productcard.feature.ItemViewClickListener
import productcard3.ProductCardImageViewData

class BackInStockProductCardView @JvmOverloads constructor(context: Context) :
    ConstraintLayout(context, null, 0),
    ProductCardViewBinder,
    ProductItemView {
    /**
     * Collects a remover for each observation made in bind, so release can detach the observers
     * later.
     */
    private val callbacks = ObserverRegistry()
    /**
     * Receives the generic bind and release work, with this view passed in as the card it drives.
     */
    private val holder: ProductCardViewBinder = ProductCardHolder(context, this)

    /**
     * Lookups are deferred because these properties are initialized before the init block inflates
     * the layout, so an eager findViewById here would find nothing.
     */
    private val imageViewLazy = lazy { findViewById<ProductCardImageView>(ProductCardIds.product_card_image) }

    private val imageView by imageViewLazy
    private val customFieldsAreaLazy =
        lazy { findViewById<ConstraintLayout>(ProductCardIds.custom_fields_area) }

    private val customFieldsArea by customFieldsAreaLazy
    private val nameTextLazy = lazy { findViewById<TextView>(ProductCardIds.product_card_title) }

    private val nameText by nameTextLazy
    private val priceLabelLazy =
        lazy { findViewById<PromotionPriceTag>(ProductCardIds.product_card_price_label) }

    private val priceLabel by priceLabelLazy
    private val price1TextLazy = lazy { findViewById<TextView>(ProductCardIds.product_card_price1) }

    private val price1Text by price1TextLazy
    private val price2TextLazy = lazy { findViewById<TextView>(ProductCardIds.product_card_price2) }

    private val price2Text by price2TextLazy
    private val subscribedDateLazy =
        lazy { findViewById<TextView>(ProductCardIds.product_card_subscribed_date) }
    private val subscribedDate by subscribedDateLazy
    private val skuNameLazy =
        lazy { findViewById<TextView>(ProductCardIds.product_card_sku_name) }
    private val skuName by skuNameLazy
    private val deleteIconLazy =  lazy { findViewById<TextView>(ProductCardIds.product_card_delete_icon) }
    val deleteIcon: TextView by deleteIconLazy
    val favoriteButtonLazy =
        lazy { findViewById<ProductCardFavButton>(ProductCardIds.product_card_fav_button) }
    override val favoriteButton: ProductCardFavButton by favoriteButtonLazy
    private val addShoppingCartButtonLazy= lazy { findViewById<TextView>(ProductCardIds.product_card_add_to_shopping_cart) }
    override val addShoppingCartButton: TextView by addShoppingCartButtonLazy

    override var onFavoriteButtonClickListener: ((ProductCardSalePageInfo) -> Unit)? = null
    override var onShoppingCartButtonClickListener: ((ProductCardSalePageInfo) -> Unit)? = null
    override var itemViewClickListener: ItemViewClickListener? = null

    init {
        // Passing this as the root attaches the inflated children directly to this
        // ConstraintLayout, which the lazy lookups above depend on.
        inflate(
            context,
            LayoutIds.product_card_back_in_stock_list,
            this
        )
        setBackgroundColor(context.getColor(ColorRes.cms_color_white))
    }
    /**
     * Runs on each emission from the observed info. It sets the text colour and isEnabled together
     * so that the button's look always matches whether it can be clicked.
     */
    private fun bindExtraInfo(info: BackInStockProductCardViewExtraInfo) {
        subscribedDate.text = info.subscribedDate
        skuName.text = info.skuName
        if(info.addShoppingCartEnable) {
            addShoppingCartButton.setTextColor(context.getColor(ColorRes.cms_color_black))
            addShoppingCartButton.isEnabled = true
        } else {
            // The disabled colour is a hard-coded hex value rather than a ColorRes entry.
            addShoppingCartButton.setTextColor(Color.parseColor("#D8D8D8"))
            addShoppingCartButton.isEnabled = false
        }
    }

    /**
     * The holder is released first, and then each remover registered through callbacks is invoked.
     */
    override fun release() {
        holder.release()
        for (remover in callbacks.removers) {
            remover.invoke()
        }
    }

    /**
     * ViewModelProvider returns the BackInStockViewModel already stored in owner if one exists, so
     * every card sharing that owner observes the same instance. The factory, and the new
     * ProductCardDataSource built with it, is used only when no instance exists yet.
     */
    override fun bind(
        owner: ViewModelStoreOwner,
        lifecycleOwner: LifecycleOwner,
        initialState: Int
    ) {
        holder.bind(owner, lifecycleOwner, initialState)
        val viewModel = ViewModelProvider(owner , BackInStockViewModelFactory(ProductCardDataSource())).get(BackInStockViewModel::class.java)
        val info = viewModel.info
        val observer = Observer<BackInStockProductCardViewExtraInfo> { bindExtraInfo(it) }
        // The subscription goes through callbacks rather than info directly, so release can remove
        // it; initialState is passed along unchanged, just as it is to the holder.
        callbacks.observe(info, lifecycleOwner, initialState, observer)
    }

    /**
     * Fills everything that comes from the sale page, while the subscription-specific fields are
     * left to bindExtraInfo.
     */
    override fun setup(info: ProductCardSalePageInfo) {
        // The binder runs before the next line, so nameText ends up as info.name whatever text the
        // binder set.
        SalePageInfoBinder(context, nameText, customFieldsArea).bindInfo(info)
        nameText.text = info.name
        // The label comes only from promotion info, so with no promotion a null label is passed.
        priceLabel.setHideableText(info.promotionPriceInfo?.priceLabel)
        // A promotion price replaces the regular one; the main price is always shown in normal style
        info.priceInfo
            .let { priceInfo ->
                info.promotionPriceInfo
                    ?.toPriceInfo(priceInfo)
                    ?: priceInfo
            }
            .copy(mainPriceStyle = PriceStyle.Normal)
            .let { PriceTextBinder(price1Text, price2Text, it).applyPriceStyles() }

        imageView.setupData(ProductCardImageViewData(info.image))
        // The click reports the sale page id together with the full info, and does nothing while
        // itemViewClickListener is null.
        imageView.setOnClickListener {
            itemViewClickListener?.onItemClick(info.salePageId, info)
        }
        // The checked state is applied without animation so the card shows the stored favourite
        // state immediately.
        favoriteButton.apply {
            visibility = View.VISIBLE
            setCheckWithoutAnimation(info.favoriteButtonStatus.isChecked)
        }
        // Setup only makes the button visible, and whether it is enabled is decided later by
        // bindExtraInfo.
        addShoppingCartButton.apply {
            visibility = View.VISIBLE
        }
    }
}
