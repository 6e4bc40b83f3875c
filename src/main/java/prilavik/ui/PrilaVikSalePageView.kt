/*
 * Shows one sale page as an extra-purchase card in the shopping cart, with an image, a title, two
 * price lines and an add-to-cart button, and serves as the view that an AddShoppingCartPresenter
 * reports back to. setPrilaVikComponent must run before bindSalePage. It stores the component,
 * builds the presenter from the component's tracker and wires the button, and bindSalePage then
 * pushes the sale page's id, code and kind into that presenter. Both add-to-cart completion paths,
 * the presenter's result and the SKU dialog being hidden, end in onAddedToCart, which logs an
 * event and asks the component to refresh.
 */
package prilavik.ui

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.cardview.widget.CardView
import analytics.AnalyticsTracker
import app.dialogs.DialogHelper
import app.image.ImageLoader
import app.image.ToastHelper
import app.image.ViewUtils
import app.image.lazyFindView
import app.image.setClickListener
import app.location.PriceTextFormatter
import app.product.sku.CartAction
import app.resource.ids.ColorRes2
import app.promotion.StringRes2
import app.salepage3.setStrikeThrough
import app.salepage3.ThemeColorManager
import stripe.IdResources
import app.shoppingcart2.LayoutRes2
import app.tracking.action.ShopModule
import addshoppingcart.AddShoppingCartPresenter
import addshoppingcart.SalePageParams
import addshoppingcart.SalePageView
import com.torlanix.data.model.apiresponse.ReturnCode
import com.torlanix.data.model.salepage.PriceDisplayType
import com.torlanix.data.model.salepage.SalePageRegularOrder
import com.torlanix.data.model.salepagev2info.SalePageWrapper
import com.torlanix.data.model.shoppingcart.prilavik.SalePage
import com.torlanix.product.data.SpecChartData
import com.torlanix.product.sku.ProductSKUDialogFragment
import sale.page.info.PromotionInfo

class PrilaVikSalePageView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : CardView(context, attrs, defStyle), SalePageView {

    /**
     * Set only by setPrilaVikComponent. While it is null, the card's click and refresh calls do
     * nothing and bindSalePage hides the add-to-cart button.
     */
    private var prilaVikComponent: PrilaVikComponent? = null
    /**
     * salePage and clickCount hold the values from the last bind. The click handlers read them
     * when the click happens, so they always reflect the latest bind.
     */
    var salePage: SalePage? = null
    var clickCount: Int = 0

    /**
     * Each child view is looked up in the inflated layout on first access through the getters
     * below, not during construction.
     */
    private val image: Lazy<ImageView>
    private val nameText: Lazy<TextView>
    private val price1: Lazy<TextView>
    private val price2: Lazy<TextView>
    private val addToCart: Lazy<TextView>
    private var presenter: AddShoppingCartPresenter? = null

    init {
        // The layout is inflated with this card as its parent, and the returned root is the view
        // the lazy lookups search.
        View.inflate(context, LayoutRes2.shoppingcart_buy_extra_sale_page_v2, this).let {
            image = lazyFindView(IdResources.sale_page_image, it)
            nameText = lazyFindView(IdResources.sale_page_name, it)
            price1 = lazyFindView(IdResources.product_card_price1, it)
            price2 = lazyFindView(IdResources.product_card_price2, it)
            addToCart = lazyFindView(IdResources.product_card_add_to_shopping_cart, it)
        }
        // Compat padding is on and corners are square, so preventing corner overlap adds no
        // padding.
        useCompatPadding = true
        radius = 0f
        preventCornerOverlap = false
    }

    private fun getAddToCart() = addToCart.value
    /**
     * Read from the singleton on every access rather than cached in a field.
     */
    private val analyticsManager get() = AnalyticsTracker.getInstance()
    private fun getImage() = image.value
    private fun getNameText() = nameText.value
    private fun getPrice1() = price1.value
    private fun getPrice2() = price2.value

    override fun showMemberRestrictedPromotions(promotionInfoList: MutableList<out PromotionInfo>) {
    }

    override fun showErrorMessage(message: String) {
        DialogHelper.showMessageDialog(context, message, null)
    }

    override fun showMessage(resId: Int) {
        context?.let { context ->
            ToastHelper.show(context, context.getString(resId))
        }
    }

    override fun showAddToCartDialog(
        salePage: SalePageWrapper,
        shoppingCartMode: ShopModule,
        order: SalePageRegularOrder?,
        memberCollectionIds: MutableList<String>,
        data: SpecChartData?
    ) {
        (ViewUtils.findActivity(context) as? AppCompatActivity)?.let { activity ->
            ProductSKUDialogFragment.newInstance(
                salePage,
                order,
                shoppingCartMode,
                CartAction.AddToCart,
                null,
                null,
                emptyList()
            ).apply {
                // Every time the dialog's hidden listener fires, it takes the same
                // logging-and-refresh path as onAddToCartResult.
                onHiddenListener = {
                    onAddedToCart()
                }
            }.show(activity.supportFragmentManager, "TagSKU")
        }
    }

    override fun openSelraRel(salePageId: String, salePageCode: String, mode: ShopModule) {
    }

    /**
     * The return code is not inspected, so any result logs the cart event and refreshes the
     * component.
     */
    override fun onAddToCartResult(result: ReturnCode) {
        onAddedToCart()
    }

    override fun showProgress() {
    }

    override fun showLoginRequired() {
    }

    override fun showCartPage() {
    }

    override fun showRestrictedAlert() {
    }

    override fun onAddCartSuccess(salepage: SalePageWrapper, mode: ShopModule) {
        analyticsManager.refreshMemberData()

        AnalyticsTracker.trackSalePage(salepage.salePageId, salepage.title)

        // Only the first SKU property set is used. An empty list throws here, after the sale-page
        // view has already been tracked.
        val skuPropertySet = salepage.skuPropertySetList[0]
        // One session id is shared by both add-to-cart events below so they can be correlated.
        val sessionId = AnalyticsTracker.generateSessionId()
        AnalyticsTracker.trackAddToCart(
            context,
            salepage.price.toDouble(),
            salepage.salePageId,
            salepage.title,
            1,
            sessionId
        )
        // The quantity is fixed at 1, and the image URL falls back to an empty string when the
        // sale page has no main images.
        analyticsManager.trackAddToCartEvent(
            1,
            salepage.salePageId.toString(),
            salepage.title,
            salepage.price.toDouble(),
            skuPropertySet.SaleProductSKUId.toString(),
            "",
            context.getString(StringRes2.fa_shopping_cart),
            salepage.shopCategoryText,
            if (salepage.mainImageList.isEmpty()) "" else salepage.mainImageList[0].PicUrl,
            salepage.shopCategoryId.toString(),
            sessionId
        )
    }

    /**
     * The numeric source is logged as its decimal string as the event label.
     */
    override fun trackSalePageView(mode: ShopModule, source: Int) {
        AnalyticsTracker.logGaEvent3(
            mode.getActionLabel(context),
            mode.getTitle(context),
            source.toString()
        )
    }

    /**
     * All three arguments are string resource ids, resolved against the context before logging.
     */
    override fun trackAddToCart(category: Int, action: Int, label: Int) {
        AnalyticsTracker.logGaEvent3(
            context.getString(category),
            context.getString(action),
            context.getString(label))
    }

    /**
     * The click count is logged one-based: a stored clickCount of 2 formats as 3. With no bound
     * sale page, id 0 and an empty title are used.
     */
    fun onAddedToCart() {
        AnalyticsTracker.logGaEvent3(
            context.getString(StringRes2.ga_navibar_action_shoppingcart),
            context.getString(StringRes2.ga_action_buy_extra_click_cart, clickCount + 1),
            context.getString(StringRes2.ga_label_buy_extra_click_cart, salePage?.id ?: 0, salePage?.title ?: "")
        )
        prilaVikComponent?.refresh()
    }

    /**
     * Call setPrilaVikComponent first: with no component the add-to-cart button stays GONE and the
     * presenter is null, so the id, code and kind fields below are never set.
     */
    fun bindSalePage(salePage: SalePage, clickCount: Int) {
        // Visible only when a component is set and reports itself enabled; a null component
        // compares unequal to true.
        getAddToCart().visibility =
            if (prilaVikComponent?.isEnabled == true) View.VISIBLE else View.GONE

        this.salePage = salePage
        this.clickCount = clickCount
        // These fields are what the presenter's addToCart call acts on, so they are refreshed on
        // every bind.
        presenter?.salePageId = salePage.id
        presenter?.hiddenCode = salePage.code
        presenter?.salePageKindDef = salePage.salePageKindDef

        // Only the https: scheme is prepended, so picUrl is expected to start with //.
        val imageUrl = "https:" + salePage.picUrl
        ImageLoader.getInstance(context).loadImage(getImage(), imageUrl)

        // Each bind replaces the previous card listener rather than stacking listeners.
        setOnClickListener {
            AnalyticsTracker.logGaEvent3(
                context.getString(StringRes2.ga_navibar_action_shoppingcart),
                context.getString(StringRes2.ga_action_buy_extra_click_product, this.clickCount + 1),
                context.getString(StringRes2.ga_label_buy_extra_click_product, this.salePage?.id ?: 0, this.salePage?.title ?: "")
            )
            prilaVikComponent?.onSalePageClick(this.salePage)
        }

        getNameText().text = salePage.title

        val priceFormatter = PriceTextFormatter(context)
        // Only PointPay pages pass the pairs price and points; every other display type passes
        // nulls for both.
        val priceInfo = if (salePage.priceDisplayType == PriceDisplayType.PointPay) {
            priceFormatter.buildPriceText(
                salePage.price,
                salePage.suggestPrice,
                salePage.pairsPrice,
                salePage.pairsPoints
            )
        } else {
            priceFormatter.buildPriceText(salePage.price, salePage.suggestPrice, null, null)
        }
        // PriceTextHelper decides showCrossedPrice, which picks which of the two lines carries the
        // selling price.
        val priceView = PriceTextHelper(getPrice1(), getPrice2(), priceInfo.price, priceInfo.suggestPrice)

        // The two price lines swap roles. With a crossed price, price1 holds the selling price in
        // two lines, 12dp, red and unstruck. Otherwise price1 holds the suggested price in one
        // line, 11dp, grey and struck through.
        getPrice1().apply {
            ellipsize = TextUtils.TruncateAt.END
            if (priceView.showCrossedPrice) {
                minLines = 2
                maxLines = 2

                // The height is set explicitly from dp so that the two-line and one-line slots
                // keep fixed sizes.
                PriceTextHelper.setViewHeight(this, priceView.dpToPx(32))
                setStrikeThrough(this, false)

                setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f)
                setTextColor(
                    ThemeColorManager.getInstance()
                        .getMoneyColor(context.getColor(ColorRes2.cms_color_regularRed))
                )
                PriceTextHelper.setTextOrHide(this, priceInfo.price)
            } else {
                minLines = 1
                maxLines = 1

                PriceTextHelper.setViewHeight(this, priceView.dpToPx(14))
                setStrikeThrough(this, true)

                setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11f)
                setTextColor(context.getColor(ColorRes2.cms_color_black_40))
                PriceTextHelper.setTextOrHide(this, priceInfo.suggestPrice)
            }
        }

        // This mirrors price1 exactly, so in either case one line shows the selling price and the
        // other the suggested price.
        getPrice2().apply {
            ellipsize = TextUtils.TruncateAt.END
            if (priceView.showCrossedPrice) {
                minLines = 1
                maxLines = 1

                PriceTextHelper.setViewHeight(this, priceView.dpToPx(14))
                setStrikeThrough(this, true)

                setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11f)
                setTextColor(context.getColor(ColorRes2.cms_color_black_40))
                PriceTextHelper.setTextOrHide(this, priceInfo.suggestPrice)
            } else {
                minLines = 2
                maxLines = 2

                PriceTextHelper.setViewHeight(this, priceView.dpToPx(32))
                setStrikeThrough(this, false)

                setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f)
                setTextColor(
                    ThemeColorManager.getInstance()
                        .getMoneyColor(context.getColor(ColorRes2.cms_color_regularRed))
                )
                PriceTextHelper.setTextOrHide(this, priceInfo.price)
            }
        }
    }

    /**
     * Must be called before bindSalePage, because the presenter that bindSalePage fills in is
     * created here.
     */
    fun setPrilaVikComponent(component: PrilaVikComponent) {
        prilaVikComponent = component

        val mode = component.createTracker()
        val params = SalePageParams()

        // Calling this again builds a new presenter and replaces the button listener, so later
        // binds feed the newest presenter.
        AddShoppingCartPresenter(mode, this, params).also { shoppingCart ->
            getAddToCart().setClickListener { shoppingCart.addToCart() }
            presenter = shoppingCart
        }
    }
}
