/*
 * Binds a lazily created SalePageViewModel to an abstract product card once the hosting lifecycle
 * reaches onCreate; subclasses supply the concrete widgets and the price-display methods. One-shot
 * streams (eventChannel, addToCartEvents, skuEvents, favEvents, specEvents, shareEvents) turn into
 * toasts, dialogs, the SKU picker fragment, analytics calls and navigation. productState is
 * projected through selector and mapper objects into updates for the title, brand, favourite, cart
 * button, price and cart count. A spinner dialog is shared by favEvents and an ON_DESTROY
 * observer. The constructor's cart mode can be replaced later and is read only when the SKU dialog
 * opens.
 */
package app.productcard3

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.map
import app.lifecycle.LifecycleLinearLayout
import app.dialogs.DialogHelper
import app.image.ViewUtils
import app.product.sku.CartAction
import app.resource.ids.ColorRes2
import app.login.StringIds
import app.routing.RouteMetaFactory
import app.salepage3.DimenUtils
import app.salepage3.showToast
import app.salepage3.ThemeColorKey
import app.salepage3.ThemeColorManager
import app.wallet.ui.IdResources
import app.promotion.StringRes2
import app.text.Gf2Math
import app.tracking.action.ShopModule
import analytics.AnalyticsTracker
import addshoppingcart.AddShoppingCartDialogs
import productcard2.ProductCardConfig
import com.torlanix.base.config.SoldOutActionType
import com.torlanix.base.router.args.SelraRelWebArgs
import com.torlanix.base.views.custom.FavoriteButton
import com.torlanix.data.model.cms.model.data.CmsProductCardEdge
import com.torlanix.data.model.salepage.SKUPropertySet
import com.torlanix.data.model.salepage.SalePageImage
import com.torlanix.product.RestrictedProductDialogHelper
import com.torlanix.product.sku.ProductSKUDialogFragment
import java.math.BigDecimal
import java.util.Objects

abstract class AddToCartView(context: Context, attrs: AttributeSet?, addToShoppingCardMode: ShopModule) : LifecycleLinearLayout(context, attrs) {

  /**
   * Each card instance builds its own view model, and only when vm is first read; in this class
   * that first read is in onCreate.
   */
  private val vmLazy = lazy { SalePageViewModel() }
  val vm: SalePageViewModel get() = vmLazy.value
  /**
   * This spinner-only dialog is shown and hidden by favEvents and force-dismissed on ON_DESTROY.
   */
  private val progressDialog = Dialog(context).apply {
    addContentView(ProgressBar(context).apply {
      id = IdResources.product_progress_bar
    }, LinearLayout.LayoutParams(
      ViewGroup.LayoutParams.WRAP_CONTENT,
      ViewGroup.LayoutParams.WRAP_CONTENT
    ))
    // The transparent window, transparent decor and zero dim leave only the spinner visible over
    // the screen.
    window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    window?.decorView?.setBackgroundResource(ColorRes2.transparent)
    window?.setDimAmount(0.0f) // remove background dim
  }

  /**
   * This is computed once from the constructor mode, so a later setAddShoppingCartMode call does
   * not change the type sent with add-to-cart tracking.
   */
  val addToCartType = addToShoppingCardMode.action.getAddToCartTypeForFA(context)

  abstract val addToFavButton: FavoriteButton
  abstract val priceView: TextView
  abstract val imageView: View
  abstract val titleView: TextView
  abstract val addToShoppingCartButton: View
  abstract val suggestPriceView: TextView
  /**
   * Optional views default to null, so the brand and SKU-info observers change nothing unless a
   * subclass overrides them.
   */
  open val brandName: TextView? get() = null
  open val skuInfo: TextView? get() = null
  /**
   * This mode is read when the SKU dialog is created, so a value set through
   * setAddShoppingCartMode applies to every dialog opened after the call.
   */
  private var addToCartMode: ShopModule = addToShoppingCardMode

  fun setAddShoppingCartMode(mode: ShopModule) {
    this.addToCartMode = mode
  }

  fun setTracking(viewTypeForTracking: String) {
    addToFavButton.setFrom(viewTypeForTracking)
  }

  open fun hideAddToFavButton() {
    addToFavButton.visibility = GONE
  }

  open fun showAddToFavButton(title: String, price: BigDecimal, categoryName: String?, imageUrl: String?) {
    addToFavButton.visibility = VISIBLE
    // The price is passed as a Double, so any BigDecimal precision beyond a double's is lost here.
    addToFavButton.setItemInfo(title, price.toDouble(), categoryName, imageUrl)
  }

  abstract fun setPriceLabel(appConfig: SoldOutActionType)
  abstract fun resetPriceDisplay()
  abstract fun showSuggestPrice()
  abstract fun hideSuggestPrice()
  abstract fun showRecommendations(cardInfo: CmsProductCardEdge, imageUrls: List<String>)

  /**
   * Every observer below is tied to owner and stops with it; each call to onCreate registers a
   * complete new set of observers.
   */
  override fun onCreate(owner: LifecycleOwner) {
    super.onCreate(owner)
    // Before each action is turned into a toast or dialog, the analytics member data is refreshed.
    vm.eventChannel.observe(owner) { action ->

      AnalyticsTracker.getInstance().refreshMemberData()

      when (action) {

        SalePageAction.WarnProductNotStart -> {
          showToast(
            StringRes2.salepage_not_start, context
          )
        }
        SalePageAction.WarnProductSoldOut -> {
          showToast(
            StringRes2.btn_label_soldout, context
          )
        }
        SalePageAction.WarnProductUnavailable -> {
          showToast(
            StringRes2.salepage_not_available, context
          )
        }
        SalePageAction.WarnProductIsShareToBuy -> {
          showToast(
            StringRes2.share_to_buy_dialog_title, context
          )
        }
        SalePageAction.Success -> {
          showToast(StringRes2.add_cart_success, context)
        }
        SalePageAction.ShowRestrictedDialog -> {
          RestrictedProductDialogHelper.showRestrictedDialog(context, DialogConfirmListener(this))
        }
        is SalePageAction.Failed -> {
          DialogHelper.showMessageDialog(context, action.message, null)
        }
        is SalePageAction.ShowMemberNotQualifiedDialog -> {
          AddShoppingCartDialogs.showRestrictedPromotionAlert(context, action.promotionList)
        }
        is SalePageAction.RequestLoginToGoProductPage -> {
          AddShoppingCartDialogs
            .showLoginAlert(context, action.salePageId, action.salePageCode, action.salePageKindDef.name)
        }
      }
    }

    // 選擇 Spec 窗窗口
    vm.addToCartEvents.observe(owner) { event ->
      val dialog =
        ProductSKUDialogFragment.newInstance(
          event.salePage,
          event.regularOrderInfo,
          addToCartMode,
          CartAction.AddToCart,
          null,
          event.specChartData,
          emptyList()
        )
      // Only an AppCompatActivity context has a support fragment manager; wrapped contexts are
      // unwrapped to reach it, and any other context makes the cast throw and the SKU dialog is
      // silently not shown.
      try {
        val activity = (ViewUtils.findActivity(context) ?: context) as AppCompatActivity
        dialog.show(
          activity.supportFragmentManager,
          "TagSKU"
        )
      } catch (ignored: ClassCastException) {
      }
    }

    // 事件追蹤
    vm.skuEvents.observe(owner) { skuEvent ->
      val salePage = skuEvent.data
      AnalyticsTracker.trackSalePage(salePage.salePageId, salePage.title)
      // Only the first SKU property set is used; an empty list throws IndexOutOfBoundsException
      // before any tracking call runs.
      val spec = salePage.skuPropertySetList[0] as SKUPropertySet
      // Both add-to-cart tracking calls share one session id, so the two records can be matched.
      val sessionId = AnalyticsTracker.generateSessionId()
      // The quantity is fixed at 1 here and in the next call.
      AnalyticsTracker.trackAddToCart(
        context,
        salePage.price.toDouble(),
        salePage.salePageId,
        salePage.title,
        1,
        sessionId
      )
      AnalyticsTracker.getInstance().trackAddToCartEvent(
        1L,
        salePage.salePageId.toString(),
        salePage.title,
        salePage.price.toDouble(),
        spec.SaleProductSKUId.toString(),
        "",
        addToCartType,
        salePage.shopCategoryText,
        if (salePage.mainImageList.isNotEmpty()) (salePage.mainImageList[0] as SalePageImage).PicUrl else "",
        salePage.shopCategoryId.toString(),
        sessionId
      )
      AnalyticsTracker.logGaEvent3(
        context.getString(StringIds.ga_category_shoppingcart),
        context.getString(StringIds.ga_addshoppingcart_nosku_action),
        context.getString(StringIds.ga_addshoppingcart_label)
      )
    }

    // This dismisses the spinner if the owner is destroyed while it is still showing, so the
    // dialog window does not outlive its screen.
    owner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
      if (event == Lifecycle.Event.ON_DESTROY && progressDialog.isShowing) {
        progressDialog.dismiss()
      }
    })

    vm.favEvents.observe(owner) { dialogState ->
      when (dialogState) {
        // The isShowing checks make repeated Show or Dismiss events no-ops.
        DialogState.Show -> if (!progressDialog.isShowing) {
          progressDialog.show()
        }
        DialogState.Dismiss -> if (progressDialog.isShowing) {
          progressDialog.dismiss()
        }
      }
    }

    vm.productState.map(SalePageIdSelector).observe(owner) {
      // The selected value is cast to Int and used as the favourite key; the second argument is
      // always false here.
      addToFavButton.setFavorite(it as Int, false)
    }

    vm.productState.map(BrandNameSelector).observe(owner) { value ->
      val brand = value as String
      // Blank brand values leave the previous text in place rather than clearing it.
      if (!brand.isBlank() && brand.length > 0) {
        brandName?.text = brand
      }
    }

    vm.productState.map(TitleSubtitleFormatter).observe(owner) { skuInfo ->
      if (!skuInfo.isBlank() && skuInfo.length > 0) {
        this.skuInfo?.text = skuInfo
      }
    }

    vm.productState.map(TitleSelector).observe(owner) {
      // The selector's result is cast, so a non-CharSequence value would throw ClassCastException.
      titleView.text = it as CharSequence
    }

    vm.productState.map(ProductCardEdgeMapper(vm)).observe(owner) {
      Objects.toString(it)
      showRecommendations(it.first, it.second)
    }

    // The mapper decides both visibility and the item info passed to the favourite button.
    vm.productState.map(ToFavButtonSettingMapper(vm)).observe(owner) { setting ->
      if (setting.isEnable) {
        showAddToFavButton(setting.itemTitle, setting.itemPrice, setting.categoryName, setting.imageUrl)
      } else {
        hideAddToFavButton()
      }
    }

    vm.productState.map(ToCartButtonEnabledMapper(vm)).observe(owner) { isEnable ->
      if (isEnable) {
        // GONE, not INVISIBLE, so a disabled cart button takes no layout space.
        addToShoppingCartButton.visibility = VISIBLE
      } else {
        addToShoppingCartButton.visibility = GONE
      }
    }

    vm.productState.map(ToDisplayStateMapper(vm)).observe(owner) {
      // Triple: first marks the coming-soon case, second chooses a price label from third over the
      // suggested price. With first true and coming soon enabled in the config, the branch returns
      // early and skips resetPriceDisplay.
      if (it.first) {
        val productCardConfig = ProductCardConfig(context)
        if (productCardConfig.isEnableComingSoon) {
          hideSuggestPrice()
          showSuggestPrice()
          priceView.setTextColor(
            ThemeColorManager.getInstance().getMoneyColor(resources.getColor(ColorRes2.cms_color_regularRed))
          )
          return@observe
        }
      }

      // Both remaining branches start from the subclass's reset display.
      resetPriceDisplay()

      if (it.second) {
        val appConfig = it.third
        // With second true, the label comes from the SoldOutActionType in third and the price
        // turns the theme-resolved 40% black.
        setPriceLabel(appConfig)
        priceView.setTextColor(
          ThemeColorManager.getInstance().resolveColor(
            resources.getColor(ColorRes2.cms_color_black_40), ColorRes2.cms_color_black_40, ThemeColorKey.regularColor.name
          )
        )
      } else {
        // 結帳流程: 售價
        showSuggestPrice()
        priceView.setTextColor(
          ThemeColorManager.getInstance().getMoneyColor(resources.getColor(ColorRes2.cms_color_regularRed))
        )
      }
    }

    // This updates the cart-count badge when the cart button is a TextView.
    vm.productState.map(CartQtySelector).observe(owner) { value ->
      val count = value as Int
      // 購物車數量
      val view = addToShoppingCartButton
      // A cart button that is not a TextView ignores the count.
      if (view is TextView) {

        // For example, 150 shows a bold "99+" at wrap-content width with 6dp side padding, 5 shows
        // a bold "5" at 32dp, and 0 or below shows the shopping icon glyph at 32dp.
        if (count > 99) {
          val textView = view as TextView
          textView.typeface = Typeface.DEFAULT_BOLD
          textView.text = "99+"
          textView.layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
          view.setPadding(DimenUtils.dpToPx(6f, resources.displayMetrics), 0, DimenUtils.dpToPx(6f, resources.displayMetrics), 0)
        } else if (count > 0) {
          val textView = view as TextView
          textView.typeface = Typeface.DEFAULT_BOLD
          textView.text = count.toString()
          textView.layoutParams.width = DimenUtils.dpToPx(32f, resources.displayMetrics)
        } else {
          val textView = view as TextView
          textView.typeface = Gf2Math.loadIconTypeface(context)
          textView.text = context.getString(StringIds.ico_shopping)
          textView.layoutParams.width = DimenUtils.dpToPx(32f, resources.displayMetrics)
        }
        // The width was changed on the existing layoutParams object, so a new layout pass is
        // requested for it to take effect.
        view.requestLayout()
      }
    }

    // Warning and Failed both show their message in the same plain dialog.
    vm.specEvents.observe(owner) { state ->
      when (state) {
        is LoadState.Warning -> {
          DialogHelper.showMessageDialog(context, state.message, null)
        }
        is LoadState.Failed -> {
          DialogHelper.showMessageDialog(context, state.message, null)
        }
        else -> {
          // other states show nothing
        }
      }
    }

    vm.shareEvents.observe(owner) { event ->
      val salePageArgs = SelraRelWebArgs(
        event.salePageId,
        event.salePageCode,
        "addToCart",
        "",
        null
      )
      val routeFactoryMeta = RouteMetaFactory.selraRelWebRoute(salePageArgs)
      val sharedElements = WithTransitionInfo
      // The extras are applied to the route before navigating with no callback.
      routeFactoryMeta.applyExtras(sharedElements)
      routeFactoryMeta.navigateWithCallback(context, null)
    }

  }
}
