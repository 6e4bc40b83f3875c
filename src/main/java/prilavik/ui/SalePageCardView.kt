/*
 * Shows one sale page as a card with an image, name, price and add-to-cart button, and acts as the
 * SalePageView that AddShoppingCartPresenter reports back to. setPrilaVikComponent must run before
 * any click, since it creates the presenter and stores the component that clicks use. Add-to-cart
 * results and closing the SKU sheet both end in onCartClicked, which logs an analytics event and
 * refreshes the component. salePage and position are set by the adapter on each bind and read when
 * clicks are handled.
 */
package prilavik.ui

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.cardview.widget.CardView
import addshoppingcart.AddShoppingCartPresenter
import addshoppingcart.SalePageParams
import addshoppingcart.SalePageView
import analytics.AnalyticsTracker
import app.dialogs.DialogHelper
import app.image.ToastHelper
import app.image.ViewUtils
import app.product.sku.CartAction
import app.resource.ids.StringRes
import app.salepage3.ThemeColorManager
import stripe.IdResources
import common.LayoutRes
import app.tracking.action.ShopModule
import com.torlanix.base.views.custom.NyBottomSheetDialogFragment
import com.torlanix.data.model.apiresponse.ReturnCode
import com.torlanix.data.model.salepage.SalePageRegularOrder
import com.torlanix.data.model.salepagev2info.SalePageWrapper
import com.torlanix.data.model.shoppingcart.prilavik.SalePage
import com.torlanix.product.data.SpecChartData
import com.torlanix.product.sku.ProductSKUDialogFragment
import com.torlanix.product.ui.ProductPriceView
import sale.page.info.PromotionInfo

class SalePageCardView(@JvmField val viewContext: Context) : CardView(viewContext), SalePageView{

    /**
     * Replaced by a new presenter on every setPrilaVikComponent call.
     */
    lateinit var presenter: AddShoppingCartPresenter

    @JvmField val addToCartButton: TextView
    @JvmField val imageView: ImageView
    @JvmField val nameText: TextView
    @JvmField val priceView: ProductPriceView
    @JvmField var salePage: SalePage? = null
    /**
     * Zero-based adapter position; analytics events report it plus one.
     */
    @JvmField var position = 0
    @JvmField var prilaVikComponent: PrilaVikComponent? = null

    init {
        // The layout must be inflated into this card first, or the findViewById calls below find
        // nothing.
        View.inflate(viewContext, LayoutRes.shoppingcart_buy_extra_sale_page, this)
        setUseCompatPadding(true)
        setRadius(0.0f)
        setPreventCornerOverlap(false)
        addToCartButton = findViewById<TextView>(IdResources.tv_sale_page_add_car)
        ThemeColorManager.getInstance().applyPrimaryButtonStyle(addToCartButton)
        // Clicks on the button go through a throttled listener, so rapid repeated taps are
        // limited.
        ViewUtils.setThrottledClickListener(addToCartButton, ViewClickHandler(this))
        imageView = findViewById<ImageView>(IdResources.sale_page_image)
        nameText = findViewById<TextView>(IdResources.sale_page_name)
        priceView = findViewById<ProductPriceView>(IdResources.extra_buy_item_price_view)
    }

    fun setPrilaVikComponent(prilaVikComponent: PrilaVikComponent) {
        this.prilaVikComponent = prilaVikComponent
        // The presenter starts with empty SalePageParams; the adapter fills id, code and kind on
        // bind.
        presenter = AddShoppingCartPresenter(prilaVikComponent.createTracker(), this, SalePageParams())
    }

    fun getImage(): ImageView = imageView

    fun getNameText(): TextView = nameText

    fun getPosition(): Int = position

    fun getSalePageData(): SalePage? = salePage

    fun onCartClicked() {
        // A card at position 0 is logged as item 1; salePage must already be bound or this throws.
        AnalyticsTracker.logGaEvent3(context.getString(StringRes.ga_navibar_action_shoppingcart), context.getString(StringRes.ga_action_buy_extra_click_cart, position + 1), context.getString(StringRes.ga_label_buy_extra_click_cart, salePage!!.id, salePage!!.title))
        // The refresh runs only after the event is logged and needs the component to be set.
        prilaVikComponent!!.refresh()

    }

    override fun onAddToCartResult(returnCode: ReturnCode) {
        // Every return code, success or not, leads to the same logging and refresh.
        onCartClicked()
    }

    override fun showMessage(resId: Int) {
        ToastHelper.show(context,context.getString(resId))
    }

    override fun showErrorMessage(msg: String) {
        DialogHelper.showMessageDialog(context,msg, null)

    }
    override fun showLoginRequired() {}
    override fun showCartPage() {}

    override fun showMemberRestrictedPromotions(promotions: List<PromotionInfo>) {}

    override fun onAddCartSuccess(productData: SalePageWrapper, previousAnalytics: ShopModule?) {
        AnalyticsTracker.getInstance().refreshMemberData()
        AnalyticsTracker.trackSalePage(productData.salePageId, productData.title)
        // Uses the first SKU property set, so an empty list throws here.
        val skuPropertySet = productData.skuPropertySetList[0]
        val sessionId = AnalyticsTracker.generateSessionId()
        // The quantity is always reported as 1, with the same session id as the event below.
        AnalyticsTracker.trackAddToCart(context, productData.price.toDouble(), productData.salePageId, productData.title, 1, sessionId)
        // An empty image list is reported as an empty string instead of the first picture's URL.
        AnalyticsTracker.getInstance().trackAddToCartEvent(1L, productData.salePageId.toString(), productData.title, productData.price.toDouble(), skuPropertySet.SaleProductSKUId.toString(),
                "", context.getString(StringRes.fa_shopping_cart),
                productData.shopCategoryText, if (productData.mainImageList.isEmpty()) "" else productData.mainImageList[0].PicUrl,
                productData.shopCategoryId.toString(), sessionId, null, null, null, null)
    }

    override fun showAddToCartDialog(productData: SalePageWrapper, previousAnalytics: ShopModule, skuDefault: SalePageRegularOrder?, imageUrls: List<String>, clickTabInfo: SpecChartData?) {
        val skuSelectionFragment: NyBottomSheetDialogFragment = ProductSKUDialogFragment.newInstance(productData, skuDefault, previousAnalytics, CartAction.AddToCart, null, null, emptyList())
        try {
            // The listener is set before show, so closing the sheet logs the cart click and
            // refreshes the component.
            skuSelectionFragment.onHiddenListener = { onCartClicked() }
            // The SKU sheet needs an AppCompatActivity's fragment manager; wrapped contexts are
            // unwrapped to reach it, and with any other context the sheet is not shown.
            skuSelectionFragment.show(((ViewUtils.findActivity(context) ?: context) as AppCompatActivity).supportFragmentManager, "TagSKU")
        } catch (exception: ClassCastException) {
            // the context is not an AppCompatActivity
        }
    }
    override fun trackSalePageView(previousAnalytics: ShopModule?, cartSize: Int) {
        // previousAnalytics must not be null; a null value throws here.
        AnalyticsTracker.logGaEvent3(previousAnalytics!!.getActionLabel(context), previousAnalytics.getTitle(context), cartSize.toString())
    }

    override fun showProgress() {
    }

    override fun openSelraRel(title: String, selectedType: String, previousAnalytics: ShopModule) {
    }


    /**
     * All three arguments are string resource ids, resolved before logging.
     */
    override fun trackAddToCart(callerPath2: Int, labelPath: Int, titlePath: Int) {
        AnalyticsTracker.logGaEvent3(context.getString(callerPath2), context.getString(labelPath), context.getString(titlePath))
    }


    override fun showRestrictedAlert() {
    }

    companion object {
        // Tracks the product click, then opens the sale page.
        @JvmStatic
        fun openSalePage(cardView: SalePageCardView) {
            // Position and page come from the last bind, with the same one-based position as the
            // cart event.
            AnalyticsTracker.logGaEvent3(
                    cardView.context.getString(StringRes.ga_navibar_action_shoppingcart),
                    cardView.context.getString(StringRes.ga_action_buy_extra_click_product, cardView.position + 1),
                    cardView.context.getString(StringRes.ga_label_buy_extra_click_product,
                            cardView.salePage!!.id,
                            cardView.salePage!!.title))
            // Navigation itself is left to the component, which receives the bound page.
            cardView.prilaVikComponent!!.onSalePageClick(cardView.salePage!!)
        }
    }

}
