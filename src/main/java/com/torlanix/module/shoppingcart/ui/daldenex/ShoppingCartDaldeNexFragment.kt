/*
 * Runs the first cart step. Cart rows are listed in a RecyclerView through DaldeNexAdapter, and
 * row actions are forwarded to CheckSalePagePresenter. The fragment implements the
 * ShoppingCartView callbacks and hands itself to the presenter as that view; those callbacks
 * toggle progress, errors, dialogs and the next-step button. onAttach must run before onCreate so
 * the activity's ShoppingCartCallbacks reaches the presenter. onCreateView binds every lateinit
 * view before asking the presenter to refresh from state. Quantity, delete and favourite changes
 * go out as Rx requests; their disposables join the shared subscriptions, and their result
 * observers are built around this fragment.
 */
package com.torlanix.module.shoppingcart.ui.daldenex

import analytics.AnalyticsTracker
import analytics.FacebookEventUtils
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import apiinit.ApiUrlProvider
import app.image.Checkable
import app.image.HttpErrorMapper
import prilavik.ui.PrilaVikCallbackAdapter
import prilavik.ui.PrilaVikComponent
import prilavik.ui.PrilaVikHost
import prilavik.ui.PrilaVikDelegate
import prilavik.ui.PrilaVikViewCallback
import prilavik.ui.PrilaVikComponent.RefreshListener
import prilavik.ui.ThresholdPrilaVikComponent
import app.shoppingcart.ActionTriggerObserver
import app.shoppingcart.DeleteSalePageObserver
import cartapi.InsertSalePageFunction
import app.shoppingcart.QuantityObserver
import app.shoppingcart.ReturnCodeObserver
import app.shoppingcart.ShoppingCartCallbacks
import app.checkout.ScrollOrLocationListener
import app.checkout.CartMessageViewHolder
import app.checkout.AdapterOrFinishListener
import app.checkout.DaldeNexParams
import app.checkout.FavoriteAddAction
import cartcheck.CheckSalePagePresenter
import app.checkout.CheckoutDialogClickListener
import app.callback.CompletionListener
import app.checkout.DaldeNexCallback
import app.checkout.RemoveSaleItemListener
import app.checkout.LoyaltyPointUpdateReference
import app.checkout.MoveToFavoriteListener
import app.checkout.RetryCancelListener
import app.checkout.RetryListener
import prilavik.ui.ReturnCodeInfo
import app.checkout.SalePageDeleteListener
import app.checkout.ShoppingCartPresenter
import app.checkout.ShoppingCartView
import app.checkout.SoldOutRemoveListener
import shoppingcart.salepage.SalePageSpec
import shoppingcart.salepage.SalePageCartItem
import cart.MarginItem
import cart.SpacingItem
import cart.GiftCouponSalePageItem
import cart.SalePageShippingWrapper
import shoppingcart.api.ShoppingCartApi
import com.torlanix.base.agatha.AgathaLogApi
import com.torlanix.base.config.ConfigManager
import com.torlanix.data.model.apirequest.ShoppingCartUpdateQtyValue
import com.torlanix.data.model.shoppingcart.v4.PromotionTypeDef
import com.torlanix.data.model.shoppingcart.v4.TelreMex
import com.torlanix.data.model.shoppingcart.v4.SelectedDeliveryPeriod
import com.torlanix.data.model.shoppingcart.v4.SelectedMaxDeliveryCount
import com.torlanix.data.model.shoppingcart.v4.ShoppingCartV4
import com.torlanix.module.shoppingcart.R
import com.torlanix.module.shoppingcart.ui.AbsShoppingCartDataFragment
import com.torlanix.module.shoppingcart.ui.checkoutanddelivery.ShoppingCartCheckoutAndDeliveryFragment
import com.torlanix.module.shoppingcart.ui.daldenex.couponselector.CouponSelectorFragment
import com.torlanix.module.shoppingcart.ui.daldenex.cyletix.CyleTixFragment
import com.torlanix.module.shoppingcart.ui.daldenex.loyaltypoint.LoyaltyPointFooterView
import com.torlanix.retrofit.TorlaNixApiClient
import com.torlanix.utils.AppNavigator
import com.torlanix.utils.NotifyMessageParser
import com.torlanix.views.TorlanixEmptyView
import com.torlanix.views.ProgressBarView
import app.coupon.product.MultiDialogClickListener
import app.ui.AppUtils
import app.dialogs.AlertDialogHelper
import app.dialogs.DialogHelper
import api2.GsonHolder
import app.location.FavoriteStore
import app.ui.listeners.LoyaltyPointFooterDataWrapper
import brivanor.setting.BirthdayChangeDialogClickListener
import brivanor.setting.BirthdayDialogClickListener
import app.navi.NyNaviInfoClassifier
import app.navigation3.FragmentNavigator
import app.navigation3.PageRoutes
import app.navigation3.IntentNavigator
import talvirel.CartPreviewPrefs
import app.price.PriceFormatHelper
import app.router.routes.ProductPageRoutes
import app.shoppingcart.promotion.NextStepAlertWrapper as NextStepAlert2
import retrofit2.HttpException
import app.modules.ModuleHolder
import app.cart.salepage.BundleSalePageCartItem
import app.cart.salepage.FixedSalePageCartItem
import app.cart.salepage.DrariVoSalePageCartItem
import app.cart.salepage.GroupSalePageCartItem
import app.cart.salepage.QtyEditableSalePageCartItem
import app.cart.salepage.UnmappedShippingAreaCartItem
import app.cart.salepage.UnmappedShippingTypeCartItem
import cart.footer.ShippingFooter
import app.startup3.FlowableTransformers
import app.startup3.WebViewConfigurer
import app.salepage3.DimenUtils
import app.salepage3.ThemeColorManager
import app.theme.TintUtils
import unnamed.CryptoBundleAdapter
import java.math.BigDecimal

/**
 * Besides ShoppingCartView, it acts as PrilaVikHost and RefreshListener for the two
 * activity-supplied managers. It is also Checkable through isAvailable, whose result reports
 * whether the footer's overseaSheetDialog was expanded and has been collapsed.
 */
class ShoppingCartDaldeNexFragment : AbsShoppingCartDataFragment(), PrilaVikHost, RefreshListener, ShoppingCartView, Checkable {
    /**
     * Assigned in onCreateView together with the other lateinit views below. A ShoppingCartView
     * callback that runs before onCreateView throws UninitializedPropertyAccessException.
     */
    lateinit var shippingFooterController: ShippingFooter
    /**
     * Created in onCreate as a ShoppingCartPresenter, so it already exists when onCreateView ends
     * by calling refreshFromState.
     */
    lateinit var presenter: CheckSalePagePresenter
    /**
     * Set in onAttach. Color lookups, preview prefs and error logging all read it, so they only
     * work after attach.
     */
    lateinit var mContext: Context
    lateinit var mRecyclerView: RecyclerView
    lateinit var mShoppingCartBottomNextStep: Button
    lateinit var mBottomErrorText: TextView
    lateinit var mBottomErrorNoSpaceText: TextView
    lateinit var mTopLayout: LinearLayout
    lateinit var mStep1Text: TextView
    lateinit var mStep1Progress: View
    lateinit var mBottomLayout: LinearLayout
    lateinit var mEmptyView: TorlanixEmptyView
    lateinit var mProgressBarView: ProgressBarView
    lateinit var mShoppingCartTopBar: CartMessageViewHolder
    lateinit var mBubbleHintLayout: ConstraintLayout
    lateinit var mFooterLoyaltyPoint: LoyaltyPointFooterView
    /**
     * Built in onCreateView only after both managers are read, because the adapter is constructed
     * with them.
     */
    lateinit var mAdapter: DaldeNexAdapter
    /**
     * Taken from the activity callbacks in onCreateView. It is null when no ShoppingCartCallbacks
     * is attached or none is supplied, and each use below is then skipped.
     */
    var mPrilaVikManager: PrilaVikDelegate? = null
    var mPurchaseExtraManager: ThresholdPrilaVikComponent? = null
    /**
     * Set in onAttach only when the host activity implements ShoppingCartCallbacks. It has to be
     * set before onCreate passes it to the presenter.
     */
    var mListener: ShoppingCartCallbacks? = null
    /**
     * Lazy, so FavoriteStore reads this.activity only on first access. That access must happen
     * while the fragment is attached, or the store receives a null activity.
     */
    val mLazyHelper = lazy { FavoriteStore(this.activity) }

    /**
     * Logs the next-step press, and sends begin-checkout events only when a cart is given. It then
     * pushes the checkout-and-delivery fragment whether or not a cart was given.
     */
    override fun goToCheckout(shoppingCart: ShoppingCartV4?) {
        val analytics = getAnalytics(this)
        AnalyticsTracker.logGaEvent3(
            this.getString(R.string.ga_category_shoppingcart),
            this.getString(R.string.ga_btn_press),
            this.getString(R.string.ga_lable_shoppingcart_next_step)
        )
        if (shoppingCart != null) {
            // One session id is generated and passed to both the Facebook event and
            // logBeginCheckout, so both records carry the same token.
            val fbToken = AnalyticsTracker.generateSessionId()
            val tracker = getAnalytics(this)
            val context: Context? = this.context
            val productIdList = AnalyticsTracker.getCartProductIds(shoppingCart)
            val productNameList = AnalyticsTracker.getCartProductTitles(shoppingCart)
            // When cart data is missing, the event still goes out, with zero items and a value of
            // 0.0.
            val numItems = shoppingCart.shoppingCartData?.totalQty ?: 0
            val contentIDs = AnalyticsTracker.toJsonArrayString(productIdList)
            val contentNames = AnalyticsTracker.joinNames(productNameList, productIdList)
            val value = shoppingCart.shoppingCartData?.subTotalPayment?.toDouble() ?: 0.0
            val currency = AnalyticsTracker.getCurrency()
            FacebookEventUtils.logInitiatedCheckout(
                context,
                contentIDs,
                contentNames,
                currency,
                numItems,
                value,
                fbToken
            )
            getAnalytics(this).logBeginCheckout(shoppingCart, fbToken)
        }
        // Added to the back stack under this class's simple name inside
        // shoppingcart_content_frame. The coupon screens opened below use the same container and
        // name.
        val fragment = ShoppingCartCheckoutAndDeliveryFragment()
        FragmentNavigator().also {
            it.action = FragmentNavigator.NavigationAction2.AddStack
            it.fragment = fragment
            it.backStackName = ShoppingCartDaldeNexFragment::class.java.simpleName
            it.containerId = R.id.shoppingcart_content_frame
        }.navigate(activity)
    }

    /**
     * Only hides the bottom error text; the progress bar is handled separately by showProgress and
     * hideProgress.
     */
    override fun showLoading() {
        mBottomErrorText.visibility = View.GONE
    }

    /**
     * Inserts a MarginItem one slot after the position the presenter reports for the argument 13,
     * and notifies just that slot. Example: a reported position of 5 puts the margin at index 6. A
     * result of 0 or below inserts nothing.
     */
    override fun showLoading2() {
        val position = presenter.getTotalCount(13)
        if (position > 0) {
            presenter.insertWrapper(position + 1, MarginItem(this.activity))
            mAdapter.notifyItemInserted(position + 1)
        }
    }

    /**
     * Follows the same pattern as showLoading2, but inserts a SpacingItem after the presenter's
     * count for 16 and 13. onUnReachPurchaseExtraAmount calls it once the other manager's data is
     * usable.
     */
    override fun hideLoading() {
        val position = presenter.getTotalCount(16, 13)
        if (position > 0) {
            presenter.insertWrapper(position + 1, SpacingItem(this.activity))
            mAdapter.notifyItemInserted(position + 1)
        }
    }

    override fun showShoppingCart(shoppingCartData: ShoppingCartV4) {
        mShoppingCartTopBar.showMessage(shoppingCartData)
    }

    /**
     * The right button gets BirthdayDialogClickListener and the left button gets
     * BirthdayChangeDialogClickListener, each wrapping its own button data. The title is empty,
     * and the final false is passed straight to AlertDialogHelper.
     */
    override fun showPromotionDialog(nextStepAlert: NextStepAlert2) {
        val context = mContext
        val alert = nextStepAlert.message
        val declareCheckTWButton = nextStepAlert.rightButton
        val btnCheckTWOkText = declareCheckTWButton.name
        val btnCheckTWOkClick = BirthdayDialogClickListener.NextStepBrowser(this, declareCheckTWButton)

        val declareConfirmTWButton = nextStepAlert.leftButton
        AlertDialogHelper.showDialog(context, "", alert, btnCheckTWOkText, btnCheckTWOkClick,
            declareConfirmTWButton.name,
            BirthdayChangeDialogClickListener.NextStepBrowser(this, declareConfirmTWButton),
            false)
    }

    /**
     * Sends the wrapper's current quantity to the server. DaldeNexCallback keeps the who code and
     * the wrapper, and is handed to the result observer.
     */
    override fun updateQty(who: Int, wrapper: SalePageCartItem) {
        val listener = DaldeNexCallback(this@ShoppingCartDaldeNexFragment, wrapper, who)

        val body = ShoppingCartUpdateQtyValue().apply {
            SalePageId = wrapper.salePageIdValue
            ShopId = ConfigManager.getShopId()
            SaleProductSKUId = wrapper.saleProductSkuIdValue
            SalePageGroupSeq = wrapper.salePageGroupSeqValue
            Qty = wrapper.qtyValue
            // Points-pay pairs send the type "PointsPay" with the wrapper's pointsPayId. All other
            // items send an empty type and id 0.
            OptionalTypeDef = if (wrapper.salePage.isPointsPayPair) "PointsPay" else ""
            OptionalTypeId = if (wrapper.salePage.isPointsPayPair) wrapper.pointsPayId else 0
        }
        // The update call takes a JSON string, so the body is serialized with the shared Gson
        // instance first.
        val jsonObject = GsonHolder.gson.toJson(body)

        val d = ShoppingCartApi.updateShoppingCartQty(jsonObject)
            .subscribeWith(ReturnCodeObserver(listener))
        subscriptions.add(d)
    }

    /**
     * Continuing hands the whole sold-out list to SoldOutRemoveListener. The neutral button has no
     * listener, so cancelling only closes the dialog. The count shown is the list size, for
     * example 2 for two entries.
     */
    override fun showSoldOutDialog(soldOutList: List<TelreMex>) {
        AlertDialog.Builder(requireContext())
            .setMessage(getString(R.string.shoppingcart_has_soldout, soldOutList.size.toString()))
            .setPositiveButton(getString(R.string.shoppingcart_continue),
                SoldOutRemoveListener(this@ShoppingCartDaldeNexFragment,
                    soldOutList))
            .setNeutralButton(getString(R.string.shoppingcart_cancel), null)
            .show()
    }

    override fun showConfirmDialog(message: String, positiveListener: DialogInterface.OnClickListener, neutralListener: DialogInterface.OnClickListener) {
        DialogHelper.showConfirmDialog(requireContext(), message = message, posButtonEventListener = positiveListener, negButtonEventListener = neutralListener)
    }

    override fun showNoSpaceError() {
        mBottomErrorNoSpaceText.visibility = View.VISIBLE
        mBottomErrorNoSpaceText.text = getString(R.string.shoppingcart_bottom_error_nospace)
    }

    override fun hideNoSpaceError() {
        mBottomErrorNoSpaceText.visibility = View.GONE
    }

    /**
     * Formats the limit with useMinusPrefix on, places it in the under-limit message and shows it
     * through showBottomError. showOverShippingLimit differs only in the string resource.
     */
    override fun showUnderShippingLimit(shippingLimit: BigDecimal) {
        val shippingLimitFormatWithUnit = PriceFormatHelper.createPriceFormat(shippingLimit).apply { useMinusPrefix = true }.toString()
        val errorText = getString(R.string.shoppingcart_totalprice_undershippinglimit, shippingLimitFormatWithUnit)
        showBottomError(errorText)
    }

    override fun showOverShippingLimit(shippingLimit: BigDecimal) {
        val shippingLimitFormatWithUnit = PriceFormatHelper.createPriceFormat(shippingLimit).apply { useMinusPrefix = true }.toString()
        val errorText = getString(R.string.shoppingcart_totalprice_overshippinglimit, shippingLimitFormatWithUnit)
        showBottomError(errorText)
    }

    /**
     * Restores presenter state from the fragment arguments before swapping in the new rows. It
     * then installs a fresh listener and redraws the whole list with notifyDataSetChanged, because
     * the new list may differ in length and order.
     */
    override fun updateCartList(shoppingCartDataList: ArrayList<SalePageSpec>) {
        presenter.restoreState(arguments)
        mAdapter.items = shoppingCartDataList
        // A new listener object is created on each update. Each callback logs analytics where
        // shown, then routes the action to the presenter, a dialog or navigation.
        mAdapter.listener = object : DaldeNexAdapter.DaldeNexListener {
            override fun onSelectOption(cartSalePagePosition: Int, promotionEngine: String, isChecked: Boolean) {
                // The checked state only chooses between the match and non-match analytics labels;
                // navigation is the same either way.
                if (isChecked) {
                    AnalyticsTracker.logGaEvent3(
                        this@ShoppingCartDaldeNexFragment.context?.getString(R.string.ga_category_shoppingcart),
                        this@ShoppingCartDaldeNexFragment.context?.getString(R.string.ga_btn_press),
                        this@ShoppingCartDaldeNexFragment.context?.getString(R.string.ga_lable_shoppingcart_promotion_match)
                    )
                } else {
                    AnalyticsTracker.logGaEvent3(
                        this@ShoppingCartDaldeNexFragment.context?.getString(R.string.ga_category_shoppingcart),
                        this@ShoppingCartDaldeNexFragment.context?.getString(R.string.ga_btn_press),
                        this@ShoppingCartDaldeNexFragment.context?.getString(R.string.ga_lable_shoppingcart_promotion_non_match)
                    )
                }
                navigatePromotion(this@ShoppingCartDaldeNexFragment, cartSalePagePosition, promotionEngine)
            }

            // Opens the coupon selector on the same back stack and container as checkout.
            override fun onShippingHintClick() {
                val fragment: Fragment = CouponSelectorFragment()
                FragmentNavigator().also {
                    it.action = FragmentNavigator.NavigationAction2.AddStack
                    it.fragment = fragment
                    it.backStackName = ShoppingCartDaldeNexFragment::class.java.simpleName
                    it.containerId = R.id.shoppingcart_content_frame
                }.navigate(activity)
            }

            override fun onShippingInfoClick() {
                val analytics = getAnalytics(this@ShoppingCartDaldeNexFragment)
                AnalyticsTracker.logGaEvent3(
                    this@ShoppingCartDaldeNexFragment.getString(R.string.ga_category_shoppingcart),
                    this@ShoppingCartDaldeNexFragment.getString(R.string.ga_btn_press),
                    this@ShoppingCartDaldeNexFragment.getString(R.string.ga_lable_shoppingcart_shipping)
                )
            }

            // Uses the fixed type string "PromotionEngine" rather than a type from the row. Where
            // it leads therefore depends on how PromotionTypeDef.from reads that string.
            override fun onQuantityChanged(cartSalePagePosition: Int) {
                navigatePromotion(this@ShoppingCartDaldeNexFragment, cartSalePagePosition, "PromotionEngine")
            }

            // Shows progress before asking the presenter to raise the wrapper's quantity. The bar
            // goes away through hideProgress, for example from onCartItemsUpdated.
            override fun onSalePageClicked(wrapper: SalePageCartItem) {
                showProgress()
                val analytics = getAnalytics(this@ShoppingCartDaldeNexFragment)
                AnalyticsTracker.logGaEvent3(
                    this@ShoppingCartDaldeNexFragment.getString(R.string.ga_category_shoppingcart),
                    this@ShoppingCartDaldeNexFragment.getString(R.string.ga_btn_press),
                    this@ShoppingCartDaldeNexFragment.getString(R.string.ga_lable_shoppingcart_change_saleitem_number)
                )
                presenter.increaseQty(wrapper)
            }

            // Opens the product page for the row using its sale page id, code and kind, with true
            // passed for the route flag.
            override fun onSalePageSelected(wrapper: SalePageCartItem) {
                val analytics = getAnalytics(this@ShoppingCartDaldeNexFragment)
                AnalyticsTracker.logGaEvent3(
                    this@ShoppingCartDaldeNexFragment.getString(R.string.ga_category_shoppingcart),
                    this@ShoppingCartDaldeNexFragment.getString(R.string.ga_btn_press),
                    this@ShoppingCartDaldeNexFragment.getString(R.string.ga_lable_shoppingcart_saleitem)
                )
                val salePage = wrapper.salePage
                ProductPageRoutes.buildSalePageRoute(wrapper.salePageIdValue, salePage.code, true, salePage.salePageKindDef).navigate(activity, null)
            }

            // Logs a side-bar item click, then reloads the cart through presenter.refresh.
            override fun onDeliveryClicked() {
                getAnalytics(this@ShoppingCartDaldeNexFragment).trackSideBarItemClick(
                    context?.getString(R.string.fa_claim_all_coupon),
                    null,
                    context?.getString(R.string.fa_claim_all_coupon_item),
                    context?.getString(R.string.fa_shopping_cart),
                    null,
                    null
                )
                presenter.refresh()
            }

            // The delete button passes the row's own item type and position -1. A swipe instead
            // passes a fixed code and the adapter position.
            override fun onSalePageDelete(wrapper: SalePageCartItem) {
                val analytics = getAnalytics(this@ShoppingCartDaldeNexFragment)
                AnalyticsTracker.logGaEvent3(
                    this@ShoppingCartDaldeNexFragment.getString(R.string.ga_category_shoppingcart),
                    this@ShoppingCartDaldeNexFragment.getString(R.string.ga_btn_press),
                    this@ShoppingCartDaldeNexFragment.getString(R.string.ga_lable_shoppingcart_cancel_btn)
                )
                showDeleteDialog(wrapper, wrapper.getItemType(), -1)
            }

            // Uses the same analytics label as onSalePageClicked, but lowers the wrapper's
            // quantity through the presenter.
            override fun onSalePageFavorite(wrapper: SalePageCartItem) {
                showProgress()
                val analytics = getAnalytics(this@ShoppingCartDaldeNexFragment)
                AnalyticsTracker.logGaEvent3(
                    this@ShoppingCartDaldeNexFragment.getString(R.string.ga_category_shoppingcart),
                    this@ShoppingCartDaldeNexFragment.getString(R.string.ga_btn_press),
                    this@ShoppingCartDaldeNexFragment.getString(R.string.ga_lable_shoppingcart_change_saleitem_number)
                )
                presenter.decreaseQty(wrapper)
            }

            // The row position is passed to CyleTixFragment under its promotion-engine argument
            // key. Navigation here is given the context, not the activity.
            override fun onCouponClick(cartSalePagePosition: Int) {
                val fragment: Fragment = CyleTixFragment()
                val args = Bundle()
                args.putInt("com.torlanix.module.shoppingcart.ui.daldenex.cyletix.ARG_PROMOTION_ENGINE_ID", cartSalePagePosition)
                fragment.arguments = args
                FragmentNavigator().also {
                    it.action = FragmentNavigator.NavigationAction2.AddStack
                    it.fragment = fragment
                    it.backStackName = ShoppingCartDaldeNexFragment::class.java.simpleName
                    it.containerId = R.id.shoppingcart_content_frame
                }.navigate(this@ShoppingCartDaldeNexFragment.context)
            }

            // Unlike onSelectOption, the promotion type comes from the caller and goes straight to
            // navigatePromotion.
            override fun onPromotionClick(promotionId: Int, promotionType: String) {
                val analytics = getAnalytics(this@ShoppingCartDaldeNexFragment)
                AnalyticsTracker.logGaEvent3(
                    this@ShoppingCartDaldeNexFragment.context?.getString(R.string.ga_category_shoppingcart),
                    this@ShoppingCartDaldeNexFragment.context?.getString(R.string.ga_btn_press),
                    this@ShoppingCartDaldeNexFragment.context?.getString(R.string.ga_lable_shoppingcart_activity_word_mention)
                )
                navigatePromotion(this@ShoppingCartDaldeNexFragment, promotionId, promotionType)
            }

            // Both delivery selections are handed to the presenter unchanged.
            override fun onDeliveryPeriodSelected(deliveryPeriod: SelectedDeliveryPeriod) {
                presenter.setDeliveryPeriod(deliveryPeriod)
            }

            override fun onMaxDeliveryCountSelected(maxDeliveryCount: SelectedMaxDeliveryCount) {
                presenter.updateMaxDeliveryCount(maxDeliveryCount)
            }

            // Asks for confirmation with the item title as the message. Only the delete button has
            // a listener, SalePageDeleteListener; the final true is passed to AlertDialogHelper.
            override fun onSalePageAdded(salepage: TelreMex) {
                AlertDialogHelper.showDialog(context,
                    this@ShoppingCartDaldeNexFragment.context?.getString(R.string.move_to_fav_and_delete_item_dialog_title),
                    salepage.title,
                    this@ShoppingCartDaldeNexFragment.context?.getString(R.string.shoppingcart_delete),
                    SalePageDeleteListener(this@ShoppingCartDaldeNexFragment,
                        salepage),
                    this@ShoppingCartDaldeNexFragment.context?.getString(R.string.shoppingcart_cancel),
                    null,
                    true)
            }

            // Opens the product page for the entry, converting its salePageId to Int for the
            // route.
            override fun onSalePageRemoved(salepage: TelreMex) {
                ProductPageRoutes.forSalePage(salepage.salePageId.toInt()).navigate(
                    this@ShoppingCartDaldeNexFragment.requireContext())
            }

            // Swipe entry point. The swiped row's adapter position picks the item, and the item's
            // type picks a fixed code that goes to showDeleteDialog along with that position.
            override fun onStartDrag(viewHolder: RecyclerView.ViewHolder) {
                val pos = viewHolder.adapterPosition
                val item = mAdapter.items[pos]
                val analytics = getAnalytics(this@ShoppingCartDaldeNexFragment)
                AnalyticsTracker.logGaEvent3(
                    this@ShoppingCartDaldeNexFragment.getString(R.string.ga_category_shoppingcart),
                    this@ShoppingCartDaldeNexFragment.getString(R.string.ga_btn_press),
                    this@ShoppingCartDaldeNexFragment.getString(R.string.ga_shoppingcart_swipe_remove)
                )
                // The first matching branch wins, so the order of these is checks decides the code
                // for an item that matches more than one type. Gift-coupon and shipping rows skip
                // the dialog and are deleted at once by sale page id. An item of any other type
                // does nothing.
                when (item) {
                    is QtyEditableSalePageCartItem -> {
                        showDeleteDialog(item, 3, pos)
                    }
                    is GroupSalePageCartItem -> {
                        showDeleteDialog(item, 4, pos)
                    }
                    is UnmappedShippingTypeCartItem -> {
                        showDeleteDialog(item, 7, pos)
                    }
                    is UnmappedShippingAreaCartItem -> {
                        showDeleteDialog(item, 28, pos)
                    }
                    is BundleSalePageCartItem -> {
                        showDeleteDialog(item, 17, pos)
                    }
                    is FixedSalePageCartItem -> {
                        showDeleteDialog(item, 25, pos)
                    }
                    is GiftCouponSalePageItem -> {
                        presenter.deleteItem(item.renvoTor.salePageId.toInt())
                    }
                    is SalePageShippingWrapper -> {
                        presenter.deleteItem(item.renvoTor.salePageId.toInt())
                    }
                    is DrariVoSalePageCartItem -> {
                        showDeleteDialog(item, 27, pos)
                    }
                }
            }
        }
        // Full redraw, because the list was replaced wholesale above.
        mAdapter.notifyDataSetChanged()
    }

    /**
     * Calls the remove-item endpoint with the shop, sale page, SKU and group sequence ids, plus
     * the optional type and id chosen by the caller. DeleteSalePageObserver gets the fragment,
     * wrapper and position through DaldeNexParams.
     */
    override fun removeItem(wrapper: SalePageCartItem, optionalTypeDef: String, optionalTypeId: Int, position: Int) {
        val shoppingCartParams = DaldeNexParams(this, wrapper, position)
        val shopId = ConfigManager.getShopId()
        val salePageId = wrapper.salePage.salePageId
        val saleProductSKUId = wrapper.salePage.saleProductSKUId
        val salePageGroupSeq = wrapper.salePageGroupSeqValue
        // FlowableTransformers.compose wraps the raw API call before subscription, as it does for
        // the other requests here.
        val deleteItem = FlowableTransformers.compose(TorlaNixApiClient.instance.webApiService.getShoppingCartRemoveItem(
            shopId, salePageId, saleProductSKUId, salePageGroupSeq, optionalTypeDef, optionalTypeId))

        val observer = DeleteSalePageObserver(shoppingCartParams)
        subscriptions.add(deleteItem.subscribeWith(observer))
    }

    override fun showMessageDialog(message: String, listener: DialogInterface.OnClickListener?) {
        AlertDialogHelper.showMessageDialog(context, message, listener)
    }

    /**
     * Switches to the empty state. The list, top and bottom bars, footer, loyalty footer and its
     * divider are hidden, the empty view shows and progress is cleared. Because showBubbleHint
     * refuses to show while the empty view is visible, the hint stays hidden afterwards too.
     */
    override fun hideLoadingViews() {
        mTopLayout.visibility = View.GONE
        mRecyclerView.visibility = View.GONE
        mBottomLayout.visibility = View.GONE
        shippingFooterController.setVisible(View.GONE)
        hideBubbleHint()
        mEmptyView.visibility = View.VISIBLE
        mFooterLoyaltyPoint.dividerView?.visibility = View.GONE
        mFooterLoyaltyPoint.visibility = View.GONE
        hideProgress()
    }

    /**
     * Exposes the footer built in onCreateView; calling this earlier throws, because the field is
     * lateinit.
     */
    override fun getCheckoutHelper(): ShippingFooter {
        return shippingFooterController
    }

    /**
     * promotionId is inserted as text into both the title and the message. The cancel text sits
     * with CheckoutDialogClickListener. onContinue is reachable only through
     * MultiDialogClickListener on the confirm button.
     */
    override fun showGiftAlarm(promotionId: Int, onContinue: CompletionListener) {
        val context = requireContext()

        AlertDialogHelper.showDialog(
            context,
            context.getString(R.string.shoppingcart_check_sale_page_promotion_gift_alarm_title, promotionId.toString()),
            context.getString(R.string.shoppingcart_check_sale_page_promotion_gift_alarm_message, promotionId.toString()),
            context.getString(R.string.shopping_cart_promotion_gift_selector_qty_alarm_cancel),
            CheckoutDialogClickListener(),
            context.getString(R.string.shopping_cart_promotion_gift_selector_qty_alarm_confirm),
            MultiDialogClickListener(onContinue, 1),
            true
        )
    }

    /**
     * Plain message dialog with no listener, so dismissing it triggers nothing further.
     */
    override fun showNotSelectedShipping() {
        val message = getString(R.string.shoppingcart_not_selected_shipping_message)
        showMessageDialog(message, null)
    }

    /**
     * Runs before onCreate, so mContext and mListener are ready when the presenter is built. The
     * cast requires the context to be an Activity. mListener stays null when that activity does
     * not implement ShoppingCartCallbacks.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
        val activity = context as Activity
        if (activity is ShoppingCartCallbacks) {
            mListener = activity
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // cartRepository comes from AbsShoppingCartDataFragment; mListener may be null here.
        presenter = ShoppingCartPresenter(this, cartRepository, mListener)
    }

    /**
     * The hidden WebView preloads the order list page so it is warm by the time it is needed.
     * Mixed content is never allowed.
     */
    @SuppressLint("CheckResult", "SetJavaScriptEnabled")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Binds every lateinit view and wires the list and managers, and only then starts the
        // loads, because presenter callbacks write to those views.
        val view = inflater.inflate(R.layout.shoppingcart_check_salepage, container, false)

        // A plain WebViewClient keeps page navigation inside this WebView. JavaScript and DOM
        // storage are switched on so the preloaded page can run.
        val preloadWebView = view.findViewById<WebView>(R.id.preload_webview)
        preloadWebView.webViewClient = WebViewClient()
        preloadWebView.requestFocus(View.FOCUS_DOWN)
        preloadWebView.settings.setSupportZoom(false)
        preloadWebView.settings.builtInZoomControls = false
        preloadWebView.settings.javaScriptEnabled = true
        preloadWebView.settings.domStorageEnabled = true
        preloadWebView.settings.loadWithOverviewMode = true
        preloadWebView.settings.useWideViewPort = true
        preloadWebView.settings.mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW
        // The shared configuration runs after the settings above, so it can override them.
        WebViewConfigurer.configureWebView(preloadWebView)
        val apiUrl = ApiUrlProvider.getApiUrl()
        // The host comes from ApiUrlProvider, and the current shop id is appended as a query
        // parameter.
        preloadWebView.loadUrl("https://" + apiUrl + "/V2/TradesOrder/TradesOrderList?&shopId=" + ConfigManager.getShopId())

        shippingFooterController = ShippingFooter(view)
        mFooterLoyaltyPoint = view.findViewById(R.id.shoppingcartLoyaltyFooter)
        mFooterLoyaltyPoint.setDividerView(view.findViewById(R.id.shopping_cart_footer_layout_divider))
        mRecyclerView = view.findViewById(R.id.shoppingcart_recycler_view)
        mBottomErrorText = view.findViewById(R.id.bottom_error_text)
        mBottomErrorNoSpaceText = view.findViewById(R.id.bottom_error_nospace_text)
        mProgressBarView = view.findViewById(R.id.shoppingcart_progressbar_view)
        // The top message bar needs both its container and its background line.
        mShoppingCartTopBar = CartMessageViewHolder().apply {
            setup(
                view.findViewById<FrameLayout>(R.id.top_error_container),
                view.findViewById<View>(R.id.top_error_text_bg_line)
            )
        }
        mTopLayout = view.findViewById(R.id.top_info_layout)
        mStep1Text = view.findViewById(R.id.tv_shoppingcart_step1)
        mStep1Progress = view.findViewById(R.id.view_shoppingcart_step1_progress)
        // The step text and the progress bar take the same theme red, computed from the regularRed
        // resource color.
        mStep1Text.setTextColor(ThemeColorManager.getInstance().getRegularRedColor(ContextCompat.getColor(mContext, R.color.cms_color_regularRed)))
        mStep1Progress.setBackgroundColor(ThemeColorManager.getInstance().getRegularRedColor(ContextCompat.getColor(mContext, R.color.cms_color_regularRed)))
        mBottomLayout = view.findViewById(R.id.bottom_info_layout)
        mEmptyView = view.findViewById(R.id.shoppingcart_empty_view)
        mShoppingCartBottomNextStep = view.findViewById(R.id.shoppingcart_next_step_button)
        mBubbleHintLayout = view.findViewById(R.id.shoppingcart_check_salepage_bubble_hint)
        mRecyclerView.layoutManager = LinearLayoutManager(activity)
        // Spacing rules: the first row gets no top gap, and every other row uses its item's
        // getSpacing(). Only the last row gets a bottom gap, 10dp converted with the screen's
        // display metrics. Example with three rows: row 0 has top 0, row 1 has its spacing on top,
        // and row 2 has its spacing on top plus the bottom gap.
        mRecyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                val position = parent.getChildAdapterPosition(view)
                // A view that is being removed or not yet bound has no adapter position, so its
                // offsets are left untouched.
                if (position < 0) {
                    return
                }
                val topSpace = if (position == 0) {
                    0
                } else {
                    val salePageSpec = mAdapter.items[parent.getChildAdapterPosition(view)]
                    salePageSpec.getSpacing()
                }
                val bottomSpace = if (position == mAdapter.itemCount - 1) {
                    DimenUtils.dpToPx(10f, resources.displayMetrics)
                } else {
                    0
                }
                outRect.set(0, topSpace, 0, bottomSpace)
            }
        })
        // The button only asks the presenter to check out; it does no navigation itself.
        mShoppingCartBottomNextStep.setOnClickListener { presenter.checkout() }
        // Both managers come from the activity. The fragment adds itself to each owner's
        // pendingItems and sets itself as callback or host. The pendingItems entries are removed
        // again in onDestroyView.
        mPrilaVikManager = mListener?.getCartPresenter()
        mPrilaVikManager?.let {
            it.owner.pendingItems.add(this)
            it.callback = this
        }

        mPurchaseExtraManager = mListener?.getCartView()
        mPurchaseExtraManager?.let {
            it.owner.pendingItems.add(this)
            it.host = this
        }

        // The adapter receives the managers, which are null when no ShoppingCartCallbacks is
        // attached.
        mAdapter = DaldeNexAdapter(activity, mPrilaVikManager, mPurchaseExtraManager)
        mRecyclerView.adapter = mAdapter
        // SwipeDeleteCallback is given mAdapter so it can reach the rows being swiped.
        ItemTouchHelper(SwipeDeleteCallback().apply { adapter = mAdapter }).attachToRecyclerView(mRecyclerView)

        // The item count loads independently. refreshFromState runs last, after the adapter and
        // all views exist.
        loadShoppingCartItemCount()
        presenter.refreshFromState()
        return view
    }

    /**
     * Requests the cart item count for the current shop. The result goes to QuantityObserver with
     * a CryptoBundleAdapter callback, and the disposable is tracked in subscriptions.
     */
    fun loadShoppingCartItemCount() {
        val callback = CryptoBundleAdapter()
        val shopId = ConfigManager.getShopId()
        val quantity = FlowableTransformers.compose(
            TorlaNixApiClient.instance
                .webApiService
                .getShoppingCartItemCount(shopId.toString())
        )
        val observer = QuantityObserver(callback)
        subscriptions.add(quantity.subscribeWith(observer))
    }

    /**
     * True only when the component has data, is enabled and no preview type is stored. Example:
     * data present and enabled, but a preview type set, gives false. That makes
     * onUnReachPurchaseExtraAmount reload the data instead of showing it.
     */
    fun isPrilaVikAvailable(component: PrilaVikComponent): Boolean {
        return component.hasData() && component.isEnabled() && CartPreviewPrefs.getInstance(mContext).currentPreviewType == null
    }

    /**
     * Undoes the registration made in onCreateView. Each new view adds the fragment to
     * pendingItems again, rather than leaving an entry from a destroyed view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        mPrilaVikManager?.let {
            val listeners = it.owner.pendingItems
            if (listeners.contains(this)) {
                listeners.remove(this)
            }
        }
        mPurchaseExtraManager?.let {
            val listeners = it.owner.pendingItems
            if (listeners.contains(this)) {
                listeners.remove(this)
            }
        }
    }

    /**
     * Stores the new threshold first, so both the show path and the reload path see it. For each
     * manager, usable data is shown right away: a margin row for the purchase-extra manager, a
     * spacing row for the other. Otherwise its data is loaded with a callback wrapping that
     * manager.
     */
    override fun onUnReachPurchaseExtraAmount(unReachPurchaseExtraAmount: BigDecimal) {
        if (mPurchaseExtraManager != null) {
            mPurchaseExtraManager!!.threshold = unReachPurchaseExtraAmount
        }
        if (mPurchaseExtraManager != null) {
            if (isPrilaVikAvailable(mPurchaseExtraManager!!)) {
                mPurchaseExtraManager!!.notifyItemChanged()
                showLoading2()
            } else {
                val callback = PrilaVikViewCallback(mPurchaseExtraManager!!)
                mPurchaseExtraManager!!.info.loadThresholdData(callback)
            }
        }
        if (mPrilaVikManager != null) {
            if (isPrilaVikAvailable(mPrilaVikManager!!)) {
                hideLoading()
            } else {
                val callback = PrilaVikCallbackAdapter(mPrilaVikManager!!)
                mPrilaVikManager!!.info.loadPrilaVikData(callback)
            }
        }
    }

    override fun showCouponReceiveSuccess() {
        Toast.makeText(context, getString(R.string.coupon_receive_success), Toast.LENGTH_SHORT).show()
    }

    /**
     * The message dialog gets ScrollOrLocationListener with this fragment and 0 as its listener.
     */
    override fun showCannotShipping() {
        val message = getString(R.string.shoppingcart_can_not_shipping_message)
        showMessageDialog(message, ScrollOrLocationListener(this, 0))
    }

    override fun hideProgress() {
        mProgressBarView.visibility = View.GONE
    }

    override fun showProgress() {
        mProgressBarView.visibility = View.VISIBLE
    }

    /**
     * The rows of the last cart load are in the list, so the progress shown while loading goes.
     */
    override fun onCartItemsUpdated() {
        hideProgress()
    }

    /**
     * Shows the text and greys the next-step button, but leaves isEnabled alone. enableNextStep
     * and disableNextStep decide whether the button can be pressed.
     */
    fun showBottomError(errorText: String) {
        mBottomErrorText.visibility = View.VISIBLE
        mBottomErrorText.text = errorText
        mShoppingCartBottomNextStep.setBackgroundColor(ContextCompat.getColor(mContext,
            R.color.shoppingcart_non_use_next_step))
        mShoppingCartBottomNextStep.setTextColor(ContextCompat.getColor(mContext, R.color.cms_color_white))
    }

    /**
     * Restores the theme's primary style, replacing any grey set by showBottomError or
     * disableNextStep.
     */
    override fun enableNextStep() {
        ThemeColorManager.getInstance().applyPrimaryButtonStyle(mShoppingCartBottomNextStep)
        mShoppingCartBottomNextStep.isEnabled = true
    }

    /**
     * Tints the rounded button drawable grey in both color slots, then blocks clicks.
     */
    override fun disableNextStep() {
        mShoppingCartBottomNextStep.background = TintUtils.createTintedDrawable(R.drawable.bg_round_corner_submit_btn,
            ContextCompat.getColor(mContext, R.color.shoppingcart_non_use_next_step),
            ContextCompat.getColor(mContext, R.color.shoppingcart_non_use_next_step))
        mShoppingCartBottomNextStep.setTextColor(ContextCompat.getColor(mContext, R.color.cms_color_white))
        mShoppingCartBottomNextStep.isEnabled = false
    }

    /**
     * The server message is wrapped in parentheses after the fixed error text. For example, a
     * message "timeout" gives the error text followed by "(timeout)". A null message appends the
     * text "null". The OK button gets AdapterOrFinishListener with 0.
     */
    override fun showApiError(message: String?) {
        val alertMessage = StringBuilder(getString(R.string.shoppingcart_step1_api_error_message))
        alertMessage.append("(")
        alertMessage.append(message)
        alertMessage.append(")")
        AlertDialogHelper.showCancelableDialog(context,
            alertMessage.toString(),
            false,
            getString(R.string.ok),
            AdapterOrFinishListener(this, 0))
    }

    /**
     * Nothing happens when the fragment is detached and activity is null.
     */
    override fun openActivityHelper() {
        activity?.let { AppNavigator.startMainActivity(it) }
    }

    /**
     * Tries three routes in order. First comes a local route resolved from the module registry.
     * Next, AppUtils.openUrl handles URLs that NotifyMessageParser reports as ref URLs. Otherwise
     * the URL goes to the web page opener with false. A null registry or an unresolved URL falls
     * through to the URL checks.
     */
    override fun openRedirectUrl(redirectUrl: String) {
        val gotoLocal = ModuleHolder.registry?.let {
            (it as NyNaviInfoClassifier).resolveUrlRoute(redirectUrl)
        }
        if (gotoLocal != null) {
            gotoLocal.navigate(requireContext())
        } else if (NotifyMessageParser.isRefUrl(redirectUrl)) {
            AppUtils.openUrl(requireActivity(), redirectUrl)
        } else {
            AppNavigator.openWebUrl(requireContext(), redirectUrl, false)
        }
    }

    /**
     * Shows the same fixed busy message whatever returnCodeInfo holds.
     */
    override fun showSystemBusyDialog(returnCodeInfo: ReturnCodeInfo?) {
        AlertDialogHelper.showMessageDialog(context,
            getString(R.string.alert_system_busy),
            null)
    }

    /**
     * Replaces both the footer data and the callback the footer holds for data changes.
     */
    override fun setLoyaltyPointData(data: LoyaltyPointFooterDataWrapper,
                                     onDataChanged: LoyaltyPointUpdateReference) {
        mFooterLoyaltyPoint.setData(data)
        mFooterLoyaltyPoint.onDataChanged = onDataChanged
    }

    /**
     * Chains two requests. The trace insert for the sale page runs first; then, through flatMap,
     * InsertSalePageFunction runs with the full ids, only once the first request emits.
     * FavoriteAddAction carries the fragment, wrapper and position to ActionTriggerObserver.
     */
    override fun traceInsertItem(wrapper: SalePageCartItem, optionalTypeDef: String, optionalTypeId: Int, position: Int) {
        val parameters = FavoriteAddAction(this, wrapper, position)
        val shopId = ConfigManager.getShopId()
        val salePageId = wrapper.salePage.salePageId
        val saleProductSKUId = wrapper.salePage.saleProductSKUId
        val saleProductGroupId = wrapper.salePageGroupSeqValue
        val traceInsert = FlowableTransformers.compose(
            TorlaNixApiClient
                .instance
                .webApiService
                .getTraceSalePageInsertItem(salePageId.toString(), shopId.toString())
        )
            .flatMap(InsertSalePageFunction(shopId, salePageId, saleProductSKUId,
                saleProductGroupId, optionalTypeDef, optionalTypeId))

        val disposable = traceInsert.subscribeWith(ActionTriggerObserver(parameters))
        subscriptions.add(disposable)
    }

    /**
     * The hint is kept hidden while the empty view shows, so an empty cart never gets it.
     * Otherwise the text is set, and the down triangle gets BubbleTriangleOutlineProvider so its
     * outline follows the triangle shape.
     */
    override fun showBubbleHint(text: String) {
        if (mEmptyView.visibility == View.VISIBLE) {
            mBubbleHintLayout.visibility = View.GONE
            return
        }
        mBubbleHintLayout.visibility = View.VISIBLE
        val hintTextView = mBubbleHintLayout
            .findViewById<View>(R.id.bottom_right_bubble_hint_message) as TextView
        hintTextView.text = text

        val layout = mBubbleHintLayout
        val hintTriangle = layout.findViewById<ImageView>(R.id.bubble_hint_triangle_down)
        hintTriangle.outlineProvider = BubbleTriangleOutlineProvider()
    }

    override fun hideBubbleHint() {
        mBubbleHintLayout.visibility = View.GONE
    }

    /**
     * Collapses the footer's overseaSheetDialog if it is expanded and returns true; otherwise it
     * clears the stored preview type and returns false. Example: an open sheet closes and the call
     * returns true, with prefs unchanged. A closed sheet resets the prefs and returns false.
     */
    override fun isAvailable(): Boolean {
        val info = shippingFooterController.overseaSheetDialog
        var isExpanded = false
        if (info.isExpanded()) {
            info.hideOrCollapse()
            isExpanded = true
        }
        if (!isExpanded) CartPreviewPrefs.getInstance(mContext).setCurrentPreviewType(null)
        return isExpanded
    }

    /**
     * Delegates to presenter.loadCart with false.
     */
    override fun refresh() {
        presenter.loadCart(false)
    }

    /**
     * Each start sets the title, then logs the screen, the cart view, checkout step 1 and
     * view-cart with the presenter's current cart.
     */
    override fun onStart() {
        super.onStart()
        setActionBarTitle(getString(R.string.actionbar_title_cart))

        AnalyticsTracker.trackScreen(getString(R.string.ga_shoppingcart_check_salepage))
        val fb = getAnalytics(this)
        val fbString = getAnalytics(this)
        fb.trackView(this.getString(R.string.fa_shopping_cart), null, null)
        fbString.trackCheckoutProgress(this.getString(R.string.fa_view_cart),
            1,
            null,
            null)
        val shoppingCart = presenter.getShoppingCart()
        getAnalytics(this).onViewCart(shoppingCart)
    }

    /**
     * Every resume asks the presenter to restore the cart.
     */
    override fun onResume() {
        super.onResume()
        presenter.restoreCart()
    }

    /**
     * Logs the buy-extra page view only when a page is selected and data exists. Example:
     * selectedPosition 2 with 8 entries logs page 3 of 8. Position -1 logs nothing.
     */
    override fun onPause() {
        super.onPause()
        mPrilaVikManager?.let { manager ->
            val position = manager.selectedPosition
            val pageNumber = position + 1
            if (position != -1 && manager.hasData() && manager.prilaVik.telreMex != null) {
                AnalyticsTracker.logGaEvent(
                    manager.activity.getString(R.string.ga_navibar_action_shoppingcart),
                    manager.activity.getString(R.string.ga_action_buy_extra_view,
                        pageNumber,
                        manager.prilaVik.telreMex?.size))
            }
        }
    }

    /**
     * Tells the activity listener to refresh whenever this screen stops.
     */
    override fun onStop() {
        super.onStop()
        mListener?.refresh()
    }

    override fun showToast(duration: Int, str: String) {
        Toast.makeText(context, str, duration).show()
    }

    /**
     * Offers delete, move to favourites and cancel for one wrapper and code, with
     * RetryCancelListener as the last listener argument. position is the swiped row's adapter
     * position, or -1 when opened from the delete button.
     */
    override fun showDeleteDialog(wrapper: SalePageCartItem, optionalTypeDef: Int, position: Int) {
        AlertDialogHelper.showMoveOrDeleteDialog(context,
            wrapper.salePage.title,
            this@ShoppingCartDaldeNexFragment.getString(R.string.shoppingcart_delete),
            RemoveSaleItemListener(this, wrapper, optionalTypeDef),
            this@ShoppingCartDaldeNexFragment.getString(R.string.shoppingcart_move_to_fav),
            MoveToFavoriteListener(this, wrapper, optionalTypeDef),
            this@ShoppingCartDaldeNexFragment.getString(R.string.shoppingcart_cancel),
            RetryListener(this, optionalTypeDef, position),
            RetryCancelListener(this, optionalTypeDef, position))
    }

    /**
     * Redraws the row only for the codes that onStartDrag passes to showDeleteDialog: 3, 4, 7, 17,
     * 25, 27 and 28. Any other value leaves the row alone.
     */
    fun notifyItemChangedIfNeeded(who: Int, position: Int) {
        if (who == 3
            || who == 4
            || who == 7
            || who == 17
            || who == 25
            || who == 27
            || who == 28
        ) {
            mAdapter.notifyItemChanged(position)
        }
    }

    /**
     * Only an HttpException is mapped and sent to the Agatha log; other throwables are ignored.
     * Any exception thrown while mapping or logging is caught here, so it does not reach the
     * caller.
     */
    override fun logError(tag: String?, exception: Throwable?) {
        try {
            if (exception is HttpException) {
                val errorData = HttpErrorMapper.toErrorData(exception, tag)
                AgathaLogApi.resolveInstance(mContext)
                    .logEvent(errorData.responseStatus,
                        errorData.url,
                        errorData.method,
                        errorData.responseBody,
                        errorData.errorCode)
            }
        } catch (e: Exception) {
        }
    }

    companion object {
        /**
         * Shared default flag value that the cart dialog listeners read.
         */
        const val DEFAULT_FLAG = 0

        /**
         * Returns the shared AnalyticsTracker instance; the fragment argument is not read.
         */
        fun getAnalytics(fragment: ShoppingCartDaldeNexFragment): AnalyticsTracker {
            return AnalyticsTracker.instance
        }

        /**
         * ReachQty opens the reach-quantity scheme route with promotionId in the extras. The three
         * total-based types open the promotion route, and PromotionEngine opens the promotion
         * page, both with true passed. Any other value does nothing.
         */
        fun navigatePromotion(fragment: ShoppingCartDaldeNexFragment, promotionId: Int, promotionTypeDef: String?) {
            when (PromotionTypeDef.from(promotionTypeDef)) {
                PromotionTypeDef.ReachQty -> {
                    val activity = fragment.activity
                    val bundle = Bundle()
                    bundle.putInt("com.torlanix.base.utils.navigator.argument.provider.ShoppingCartReachQtyArgumentProvider.promotionId",
                        promotionId)
                    val builder = IntentNavigator.IntentNavigatorBuilder(PageRoutes.resources.getString(R.string.scheme_shoppingcart_reachqty))
                    builder.extras = bundle
                    builder.build().navigate(activity)
                }
                PromotionTypeDef.TotalPrice, PromotionTypeDef.TotalQty, PromotionTypeDef.TotalPriceFreeGift -> PageRoutes.navigatePromotion(fragment.activity, promotionId, true)
                PromotionTypeDef.PromotionEngine -> PageRoutes.navigatePromotionPage(fragment.activity, promotionId, true)
                else -> {
                }
            }
        }
    }
}
