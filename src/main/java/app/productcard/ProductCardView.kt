/*
 * A compact product card built on AddToCartView. It inflates its layout into itself, finds child
 * views lazily, and hands them to the base class through the overridden view properties. Several
 * base hooks work differently here. resetPriceDisplay and showSuggestPrice toggle the coming-soon
 * label. hideSuggestPrice and setPriceLabel toggle the sold-out cover. The favourite show and hide
 * calls also toggle the favourite background. Once its lifecycle owner is created, it observes the
 * view model's cart events and sends an analytics event tagged with the page type.
 */
package app.productcard

import android.content.Context
import android.graphics.Outline
import android.view.LayoutInflater
import android.view.View
import android.view.ViewOutlineProvider
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import analytics.AnalyticsTracker
import app.cms.PageType
import app.image.ViewUtils
import app.productcard3.AddToCartView
import app.productcard3.SendClickShoppingCartEvent as ClickShoppingCartEvent
import app.salepage3.DimenUtils
import app.salepage3.getSoldOutText
import app.salepage3.setStrikeThrough
import app.wallet.ui.IdResources
import app.startup3.LayoutIds
import app.tracking.action.AddToCartFlaggedAction
import app.promotion.StringRes2
import com.torlanix.base.config.SoldOutActionType
import com.torlanix.base.views.custom.FavoriteButton
import com.torlanix.base.views.productinfo.ProductImagePagerView
import com.torlanix.data.model.cms.model.data.CmsProductCardEdge
import settings.CustomSetting
import java.math.BigDecimal

class ProductCardView(context: Context, val cmsType: PageType) :
    AddToCartView(context, null, AddToCartFlaggedAction()) {
    /**
     * attachToRoot is true, so root is this view itself and the layout's children are added under
     * it.
     */
    val root =
        LayoutInflater.from(context).inflate(LayoutIds.product_card_component_grid_list_px, this, true)

    /**
     * Each lookup runs on first access and searches the already inflated root.
     */
    private val titleLazy by lazy { root.findViewById<TextView>(IdResources.product_card_title) }
    private val imageLazy by lazy { root.findViewById<ProductImagePagerView>(IdResources.product_card_product_img) }
    private val suggestPriceLazy by lazy { root.findViewById<TextView>(IdResources.product_card_suggest_price) }
    private val priceLazy by lazy { root.findViewById<TextView>(IdResources.product_card_price) }
    private val favButtonLazy by lazy { root.findViewById<FavoriteButton>(IdResources.product_card_fav_button) }
    private val favBgLazy by lazy { root.findViewById<ConstraintLayout>(IdResources.product_card_fav_bg) }
    private val favBg get() = favBgLazy
    private val addToCartLazy by lazy { root.findViewById<View>(IdResources.product_card_add_to_shopping_cart) }

    /**
     * Runs after root and the lazy delegates exist but before soldOutCover and comingSoonLabel are
     * assigned. Code here must reach views only through the lazy properties.
     */
    init {
        setStrikeThrough(suggestPriceView, true)

        // A throttled tap on the background around the favourite button toggles the favourite
        // state.
        ViewUtils.setThrottledClickListener(favBg) {
            addToFavButton.toggleFavorite()
        }

    }

    /**
     * Only hides the coming-soon label; showSuggestPrice is the call that shows it again.
     */
    override fun resetPriceDisplay() {
        comingSoonLabel.visibility = View.GONE
    }


    /**
     * Keeps the favourite background in step with the button, which the base class hides.
     */
    override fun hideAddToFavButton() {
        super.hideAddToFavButton()
        favBg.visibility = View.GONE
    }

    /**
     * Hides the sold-out cover, not the suggested price view. setPriceLabel is what shows the
     * cover again.
     */
    override fun hideSuggestPrice() {
        soldOutCover.visibility = View.GONE
    }

    override fun showRecommendations(
        imageScale: CmsProductCardEdge,
        picList: List<String>,
    ) {
        // Fixes the card width at 120dp. root is this view, so its layout params must already be
        // non-null when this runs.
        root.layoutParams.width = DimenUtils.dpToPx(120f, context.resources.displayMetrics)

        // Clips the image to a rectangle the size of the view, with 5dp rounded corners.
        imageView.outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline?) {

                outline?.setRoundRect(
                    0,
                    0,
                    view.width,
                    view.height,
                    DimenUtils.dpToPx(5f, resources.displayMetrics).toFloat()
                )
            }
        }
        imageView.clipToOutline = true

        // Only the first picture is shown. An empty list leaves the current images untouched.
        if (picList.isNotEmpty()) {
            imageView.setImageUrls(picList.take(1))
        }

        // The setting carries the height-width ratio. At exactly 1.0, scaleType is left unset; any
        // other ratio, such as 1.5, switches to centre crop.
        imageView.setCustomSetting(CustomSetting().apply {
            scale = imageScale.heightWidthRatio

            if (imageScale.heightWidthRatio != 1.0) {
                scaleType = ImageView.ScaleType.CENTER_CROP
            }
        })
    }

    /**
     * Found eagerly during construction, after the init block has run.
     */
    val soldOutCover: View =
        root.findViewById(IdResources.product_card_soldout_cover)

    val comingSoonLabel: View =
        root.findViewById(IdResources.product_card_comingsoon_label)

    override fun showSuggestPrice() {
        comingSoonLabel.visibility = View.VISIBLE
    }

    override fun showAddToFavButton(
        title: String,
        price: BigDecimal,
        poolName: String?,
        discountCode: String?,
    ) {
        super.showAddToFavButton(title, price, poolName, discountCode)
        favBg.visibility = View.VISIBLE
    }

    /**
     * The base class reaches the lazily found child views through these overrides.
     */
    override val addToFavButton: FavoriteButton
        get() = favButtonLazy

    override val addToShoppingCartButton: View
        get() = addToCartLazy

    override val priceView: TextView
        get() = priceLazy

    override val suggestPriceView: TextView
        get() = suggestPriceLazy

    override val titleView: TextView
        get() = titleLazy

    override val imageView: ProductImagePagerView
        get() = imageLazy

    /**
     * Shows the sold-out cover and fills its text from getSoldOutText for the given action type.
     */
    override fun setPriceLabel(soldOutActionType: SoldOutActionType) {
        soldOutCover.visibility = View.VISIBLE
        val soldOutText = soldOutCover.findViewById<TextView>(IdResources.product_card_sold_out_text)
        soldOutText.text = getSoldOutText(soldOutText.context, soldOutActionType)
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        // Each event is cast to the click event type, so any other event type makes the cast
        // throw. The product's id and title are tracked with the name of this card's page type.
        vm.cartEvents.observe(owner, Observer {
            it as ClickShoppingCartEvent

            AnalyticsTracker.getInstance().trackSideBarItemClick(
                context.getString(StringRes2.fa_cms_buy_again_product),
                it.product.salePageId.toString(),
                it.product.title,
                cmsType.name,
                null,
                null
            )
        })
    }


}
