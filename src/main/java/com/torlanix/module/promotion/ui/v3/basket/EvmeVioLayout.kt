/*
 * Shows a collapsible promotion basket at the bottom of a sale page: a list of chosen sale-page
 * lines, a summary bar with the promotion condition, discount and recommendation, and a checkout
 * button. The lines live in mItemManager's request list. Each method here that edits that list
 * then calls setAdapterData to rebuild the grouped rows, setBasketEmptyVisibility and
 * updateBottomButtonMode, and calculateBasket, which sends the request as JSON through basketRepo
 * and binds the answer into the summary bar. The open or closed state is held by the shadow view's
 * visibility and is changed only through animateBasket. setOnBasketItemClickListener and
 * initBasket have to run before the other methods, since mListener, mItemManager and
 * promoteGroupList are lateinit; checkout goes through handleCheckout, which may warn first, then
 * basketRepo checks the lines and adds them to the shopping cart.
 */
package com.torlanix.module.promotion.ui.v3.basket

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.app.AlertDialog
import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StrikethroughSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.annotation.VisibleForTesting
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager

import api2.ApiReturnCode
import api2.GsonHolder
import app.image.ArrayFinder
import app.image.lazyFindView
import app.modules.ModuleRegistry
import app.price.PriceFormatHelper
import app.shoppingcart2.LayoutRes2
import app.promotion.StringRes2
import app.promotion.ViewIds
import app.resource.ids.ColorRes2
import app.salepage3.DimenUtils
import app.shoppingcart.item.PromotionRenvoTor
import shoppingcart.salepage.CartActions
import app.text.SpanTextUtils

import evmevio.BasketItemDecoration
import com.torlanix.module.promotion.ui.v3.basket.EvmeVioAdapter as BasketAdapter
import basket.BasketRepository
import evmevio.CalculateCallback
import evmevio.FinishListener
import evmevio.IntResultListener
import evmevio.SalePageBasket as PromotionItemManager
import com.torlanix.base.config.ConfigManager
import evmevio.SalePageMatcher

import com.torlanix.data.model.promotion.v3.PromotionEngineCalculateData
import com.torlanix.data.model.promotion.v3.PromotionEngineCalculateReturnCode
import com.torlanix.data.model.promotion.v3.PromotionEngineCalculateSalePage
import com.torlanix.data.model.promotion.v3.PromotionEngineGroup
import com.torlanix.data.model.promotion.v3.PromotionEngineTypeEnum
import com.torlanix.data.model.promotion.v3.RelatedItemGroupEntity
import com.torlanix.module.promotion.ui.v3.ui.MaxHeightRecyclerView
import com.torlanix.ui.ProductBottomButton

import java.math.BigDecimal

import router.ShoppingCartNavigator

/**
 * Implements ProductBottomButton.OnAddCartListener so the bottom button's add-to-cart result
 * arrives at onAddCartResult; the child views are looked up lazily from the layout inflated in
 * init.
 */
class EvmeVioLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : RelativeLayout(context, attrs, 0), ProductBottomButton.OnAddCartListener {

    private val mSwitchLayout: RelativeLayout by lazyFindView(ViewIds.basket_switch_layout, this)

    private val mItemLayout: ConstraintLayout by lazyFindView(ViewIds.basket_item_layout, this)

    private val mCalculateLayout: LinearLayout by lazyFindView(ViewIds.basket_calculate_layout, this)

    private val mRecyclerView: MaxHeightRecyclerView by lazyFindView(ViewIds.basket_item_recycler_view, this)

    private val mTotal: TextView by lazyFindView(ViewIds.basket_promotion_total, this)

    private val mConditionTitle: TextView by lazyFindView(ViewIds.basket_promotion_condition_title, this)

    private val mRecommendTitle: TextView by lazyFindView(ViewIds.basket_promotion_recommend_title, this)

    private val mEmptyText: TextView by lazyFindView(ViewIds.empty_text, this)

    /**
     * Its visibility is the open/closed flag: VISIBLE once an open animation has ended, GONE after
     * a close; onCalculateLayoutClick, the switch click and isBasketOpened read it.
     */
    private val mCalculateShadow: View by lazyFindView(ViewIds.calculate_view_shadow, this)

    /**
     * Rotated to 180 on open and back to 0 on close by animateBasket.
     */
    private val mSwitchBtnArrow: ImageView by lazyFindView(ViewIds.basket_switch_btn, this)

    private val mTag: TextView by lazyFindView(ViewIds.basket_promotion_tag, this)

    private val mLogin: TextView by lazyFindView(ViewIds.basket_promotion_login, this)

    /**
     * Made VISIBLE at the start of an open and GONE at the start of a close, so unlike
     * mCalculateShadow it changes before the animation runs; setTelreMex and addBasketItem test
     * it, and tapping it closes the basket.
     */
    private val mCollapseView: View by lazyFindView(ViewIds.basket_collapse_view, this)

    private val mProductBottomButton: ProductBottomButton by lazyFindView(ViewIds.promotion_bottom_button_all, this)

    /**
     * A var so tests can swap in another repository; it carries out every network call here: add,
     * calculate, check and add to cart.
     */
    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    var basketRepo = BasketRepository()

    /**
     * Its items list is filled only by setAdapterData.
     */
    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    val mAdapter = BasketAdapter()
    /**
     * Its headerIndices are the row positions setAdapterData marks as group ends when group
     * headers are shown.
     */
    private val mItemDecoration = BasketItemDecoration()
    /**
     * Replaced by setTelreMex and handed, with the current lines, to basketRepo.checkBasketItems
     * in goToShoppingCart.
     */
    private var telreMex = arrayListOf<PromotionEngineCalculateSalePage>()
    /**
     * Set from the latest API0001 calculation; used as the first line of the give-up-discount
     * dialog in handleCheckout.
     */
    private var recommendConditionTitle = ""
    private var redirectRecommendConditionTitle = ""
    /**
     * Set by refreshBasket when a list change isn't shown at once because the basket is closed;
     * the next open notifies the adapter, scrolls to the top and clears it.
     */
    private var pendingAdapterRefresh = false
    /**
     * Taken from the latest API0001 calculation and false until then, which lets handleCheckout
     * show its warning dialog.
     */
    private var isReachedDiscountThreshold = false
    /**
     * Set from outside; decides whether the struck-through original price is shown and whether
     * handleCheckout may warn.
     */
    var promotionEngineType: PromotionEngineTypeEnum? = null

    /**
     * Callbacks from the basket and its rows to the hosting screen; the same listener is given to
     * the adapter in setOnBasketItemClickListener.
     */
    interface BasketActionListener {

        fun onTrackEvent(event: String)

        fun onSalePageSelected(salePageId: Long)

        fun onSalePageAdded(
            salePageId: Long,
            saleProductSKUId: Long,
            skuDisplayTitle: String,
            price: BigDecimal,
            salePageImage: String,
            saleProductTitle: String,
            relatedItemGroups: List<RelatedItemGroupEntity>
        )

        fun onAddSalePage(
            salePageId: Long,
            saleProductSKUId: Long,
            skuDisplayTitle: String,
            price: BigDecimal,
            salePageImage: String,
            saleProductTitle: String,
            relatedItemGroups: List<RelatedItemGroupEntity>
        )

        fun onItemRemoved(position: Int)

        fun onItemQtyIncreased(
            position: Int,
            salePageId: Long,
            saleProductSKUId: Long,
            skuDisplayTitle: String,
            relatedItemGroups: List<RelatedItemGroupEntity>
        )

        fun onItemQtyDecreased(
            position: Int,
            salePageId: Long,
            saleProductSKUId: Long,
            skuDisplayTitle: String,
            relatedItemGroups: List<RelatedItemGroupEntity>
        )

        fun onLoginClick()

        fun onBasketEmpty()

        fun onBasketChanged()

        fun onGoToShoppingCart()

        fun onBasketRefresh()

        fun onBasketEvent(event: String)

        fun showError(message: String)
    }

    init {
        // Inflated with attachToRoot true, so the lazy view lookups find children of this layout.
        LayoutInflater.from(context).inflate(LayoutRes2.promotion_engine_basket_layout, this, true)
        mRecyclerView.run {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            addItemDecoration(mItemDecoration)
            adapter = mAdapter
        }
        // mListener is read only when the button is tapped, so the listener can be set after init
        // but must be set before the first tap.
        mLogin.setOnClickListener { mListener.onLoginClick() }
        mCollapseView.setOnClickListener { closeBasket() }
        // The basket starts hidden below its resting position
        val translateBasketItem = DimenUtils.dpToPx(113f, context.resources.displayMetrics)
        // Duration 0 applies the 113dp offset at once; later moves in animateBasket use
        // translationYBy, so they add on top of it.
        mItemLayout.animate().setDuration(0).translationYBy(translateBasketItem.toFloat()).start()
        mSwitchLayout.animate().setDuration(0).translationYBy(translateBasketItem.toFloat()).start()
        // Routes add-to-cart results from the bottom button to onAddCartResult.
        mProductBottomButton.setButtonClickListener(this)
    }

    override fun onAddCartResult(isQuickAdd: Boolean) {
        // The button can report before initBasket has created the item manager; such a result is
        // dropped.
        if (this::mItemManager.isInitialized.not()) {
            return
        }
        handleCheckout(isQuickAdd)
    }

    /**
     * Created in initBasket; request.telreMex is the list of basket lines that every method here
     * reads and edits.
     */
    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    lateinit var mItemManager: PromotionItemManager

    /**
     * Used only by navigateToShoppingCart, to finish the screen when it was opened from the cart.
     */
    private lateinit var mFragmentActivity: FragmentActivity

    /**
     * Set by setOnBasketItemClickListener; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var mListener: BasketActionListener

    /** Runs the basket's login action, as the basket login button does. */
    fun onBasketLoginClick() {
        mListener.onLoginClick()
    }

    /**
     * Set in initBasket; its order fixes the order of groups in the list and which group wins for
     * a line with several matching tags.
     */
    private lateinit var promoteGroupList: List<PromotionEngineGroup>

    /**
     * Whether setAdapterData rewrites the divider positions and rows are built with headers.
     */
    internal var showGroupHeaders = false

    private var isFromShoppingCart = false

    /** A tap on the calculate bar toggles the basket open or closed. */
    fun onCalculateLayoutClick() {
        mListener.onTrackEvent("basketCalculateLayout")
        // The shadow is GONE only after a close animation has ended, so that case opens.
        if (mCalculateShadow.visibility == View.GONE) {
            animateBasket(BasketAction.OpenBasket)
        } else {
            closeBasket()
        }
    }

    /**
     * Reads straight from the item manager, so it throws before initBasket has run.
     */
    fun getBasketItemList(): List<PromotionEngineCalculateSalePage> {
        return mItemManager.getSalePages()
    }

    // Redraws the basket list's item decorations (posted after an item is removed).
    fun refreshItemDecorations() {
        mRecyclerView.invalidateItemDecorations()
    }

    fun getBasketMap(): Set<Long> {
        val map = hashSetOf<Long>()
        // Collects the distinct sale page ids of the lines; two lines of sale page 5 with SKUs 10
        // and 11 give {5}.
        mItemManager.request.telreMex.forEach {
            map.add(it.salePageId)
        }
        return map
    }

    fun initBasket(
        activity: FragmentActivity,
        promotionId: Int,
        promotionEngineType: Int,
        isFromShoppingCart: Boolean,
        groupList: ArrayList<PromotionEngineGroup>,
        showGroupHeaders: Boolean
    ) {
        this.mFragmentActivity = activity

        this.isFromShoppingCart = isFromShoppingCart

        this.showGroupHeaders = showGroupHeaders

        // Replaces the manager, and with it the line list the old one held.
        this.mItemManager = PromotionItemManager(promotionId, ConfigManager.getShopId())

        this.promoteGroupList = groupList

        // Runs only after the manager exists, since it reads the line list.
        updateBottomButtonMode()

        // Same toggle as onCalculateLayoutClick.
        mSwitchLayout.setOnClickListener {
            mListener.onTrackEvent("basketSwitch")
            if (mCalculateShadow.visibility == View.GONE) {
                animateBasket(BasketAction.OpenBasket)
            } else {
                closeBasket()
            }
        }
        mCalculateLayout.setOnClickListener { onCalculateLayoutClick() }
        // With isQuickAdd false the dialog branch is skipped, so this goes straight to
        // goToShoppingCart, which adds to the cart only when the basket has lines.
        handleCheckout(isQuickAdd = false)
        // First calculation, to fill the summary bar; isWithLayout false leaves the layouts where
        // init put them.
        calculateBasket(isWithLayout = false)
    }

    fun setTelreMex(telreMex: ArrayList<PromotionEngineCalculateSalePage>) {
        // Kept for the check in goToShoppingCart.
        this.telreMex = telreMex

        // Checked before the list is cleared, so the basket opens only if it had no lines and no
        // open has already begun.
        if (getBasketItemList().isEmpty() && mCollapseView.visibility == View.GONE) {
            animateBasket(BasketAction.OpenBasket)
        }

        // The old lines are dropped; the new ones replace them rather than adding to them.
        mItemManager.request.telreMex.clear()
        mAdapter.notifyDataSetChanged()

        // A line's promotion tag is the first of its tags that names a group in promoteGroupList,
        // or empty text when none does; a missing image, titles and max quantity fall back to
        // empty text and 0.
        telreMex.forEach { salePage ->
            val promotionTag = salePage.salePagePromotionTags?.firstOrNull { tag ->
                promoteGroupList.any { tag == it.tagId }
            } ?: ""
            mItemManager.addSalePage(
                salePage.salePageId,
                salePage.saleProductSKUId,
                salePage.qty,
                salePage.price,
                salePage.salePageImageUrl ?: "",
                salePage.skuDisplayTitle ?: "",
                salePage.saleProductTitle ?: "",
                salePage.maxQty ?: 0,
                promotionTag,
                salePage.pairsPoints,
                salePage.pairsPrice,
                salePage.pointsPayId,
                salePage.relatedItemGroupEntity
            )
        }

        mListener.onBasketChanged()
        setAdapterData(showGroupHeaders)
        // isAdd true makes refreshBasket notify the adapter even while the basket is closed.
        refreshBasket(isAdd = true)
    }

    /**
     * Starts adding a line for the given sale page and SKU; the line is not put into mItemManager
     * here, as basketRepo.addSalePage gets a BasketItemUpdater holding this layout, every value of
     * the new line and the caller's listener.
     */
    fun addBasketItem(
        wrapper: PromotionRenvoTor,
        skuId: Long,
        qty: Int,
        skuProperty: String,
        price: BigDecimal,
        addFromSpin: Boolean,
        title: String,
        tagId: String,
        pairsPoints: Int?,
        pairsPrice: BigDecimal?,
        pointsPayId: Int?,
        relatedItemGroups: ArrayList<RelatedItemGroupEntity>?,
        listener: IntResultListener
    ) {
        val salePageId = wrapper.mPromoteSalePage.SalePageId
        val imageUrl = wrapper.mPromoteSalePage.SalePageImageUrl

        // Opens the basket for the first line, unless an open has already begun.
        if (getBasketItemList().isEmpty() && mCollapseView.visibility == View.GONE) {
            animateBasket(BasketAction.OpenBasket)
        }

        basketRepo.addSalePage(
            relatedItemGroups,
            salePageId,
            skuId,
            BasketItemUpdater(
                this,
                salePageId,
                skuId,
                relatedItemGroups,
                addFromSpin,
                qty,
                price,
                imageUrl,
                skuProperty,
                title,
                tagId,
                pairsPoints,
                pairsPrice,
                pointsPayId,
                listener
            )
        )
    }

    /**
     * Keys are group tagIds. For groups [A, B], a line tagged [B, A] goes under A because group
     * order decides, not tag order; a line matching no group goes under the empty key, which
     * setAdapterData never reads unless a group's tagId is also empty.
     */
    fun getGroupedBasketItemList(): Map<String, List<PromotionEngineCalculateSalePage>> {
        val itemManager = mItemManager
        val groups = promoteGroupList
        val salePages = itemManager.getSalePages()
        // Each item goes under the first promotion group that one of its tags belongs to
        return salePages.groupBy { renvoTor ->
            groups.find { group ->
                renvoTor.salePagePromotionTags?.find { it == group.tagId } != null
            }?.tagId ?: ""
        }
    }

    /**
     * Refreshes the empty state, button mode and totals after a change to the lines, then notifies
     * the adapter now or defers it.
     */
    fun refreshBasket(isAdd: Boolean) {
        setBasketEmptyVisibility()
        updateBottomButtonMode()
        calculateBasket(isWithLayout = false)
        // Notified at once for a single line, an add, or an open basket; a quantity change on
        // three lines in a closed basket only sets pendingAdapterRefresh, and animateBasket
        // notifies on the next open.
        when {
            getBasketItemList().size == 1 -> mAdapter.notifyDataSetChanged()
            isAdd -> mAdapter.notifyDataSetChanged()
            mCalculateShadow.visibility == View.VISIBLE -> mAdapter.notifyDataSetChanged()
            else -> pendingAdapterRefresh = true
        }
    }

    fun calculateBasket(isWithLayout: Boolean) {
        // The whole request is sent as Gson JSON; isWithLayout true also repositions the switch
        // and item layouts once any answer comes back, which is what fades the switch back in
        // after setBasketItems hid it.
        val basketData = GsonHolder.gson.toJson(mItemManager.request)
        basketRepo.calculateBasket(
            object : CalculateCallback {
                override fun onError() {
                    if (isWithLayout) {
                        updateSwitchLayoutPosition()
                    }
                }

                override fun onSuccess(basket: PromotionEngineCalculateReturnCode) {
                    if (isWithLayout) {
                        updateSwitchLayoutPosition()
                    }
                    // The return code is matched ignoring case against ApiReturnCode; an unknown
                    // code stops here and leaves the summary as it was.
                    val code = ArrayFinder.findIgnoreCase(
                        basket.ReturnCode,
                        ApiReturnCode.values()
                    )
                    if (code == null) return
                    // API0009 only reports the message; API0001 fills the summary and the fields
                    // handleCheckout reads; any other code is ignored.
                    when (code) {
                        ApiReturnCode.API0009 -> {
                            mListener.showError(basket.Message ?: "")
                        }
                        ApiReturnCode.API0001 -> {
                            // bindBasketSummary reads the threshold from the answer itself, not
                            // from the field set after it.
                            bindBasketSummary(basket.Data)
                            isReachedDiscountThreshold =
                                basket.Data?.isReachedDiscountThreshold ?: false
                            recommendConditionTitle = basket.Data?.recommendConditionTitle ?: ""
                            redirectRecommendConditionTitle =
                                basket.Data?.redirectRecommendConditionTitle ?: ""
                        }
                        else -> { }
                    }
                }
            },
            basketData
        )
    }

    /**
     * Puts the item layout's top on the calculate bar's top, so the list sits closed, and the
     * switch just above it; with the bar at y 1500 and a switch 60 high, the switch goes to 1440
     * and the item layout to 1500.
     */
    private fun updateSwitchLayoutPosition() {
        mSwitchLayout.y = mCalculateLayout.y - mSwitchLayout.height
        mItemLayout.y = mCalculateLayout.y
        mSwitchLayout.animate().setDuration(100).alpha(1f).start()
    }

    private fun bindBasketSummary(calculateData: PromotionEngineCalculateData?) {
        val discount = PriceFormatHelper.normalizePriceText(
            calculateData?.promotionDiscountTitle ?: ""
        )
        val conditionTitle = PriceFormatHelper.normalizePriceText(
            calculateData?.promotionConditionTitle ?: ""
        )
        val recommendTitle = PriceFormatHelper.normalizePriceText(
            calculateData?.recommendConditionTitle ?: ""
        )

        val tag = calculateData?.tags

        // The tag label shows only for non-blank text.
        if (!tag.isNullOrBlank()) {
            mTag.text = tag
            mTag.visibility = View.VISIBLE
        } else {
            mTag.visibility = View.GONE
        }

        // Condition then discount; with the threshold reached, the span from the end of the
        // condition to the end is red. For condition "Buy 3" and discount "10% off" the text is
        // "Buy 3 10% off" and indices 5 to 13, the space and the discount, are red.
        val spannableStringBuilder = SpannableStringBuilder()
        if (!discount.isNullOrEmpty()) {
            spannableStringBuilder.append("$conditionTitle $discount")
            if (calculateData?.isReachedDiscountThreshold == true) {
                spannableStringBuilder.setSpan(
                    ForegroundColorSpan(
                        resources.getColor(
                            ColorRes2.cms_color_regularRed
                        )
                    ),
                    conditionTitle.length,
                    spannableStringBuilder.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        } else {
            spannableStringBuilder.append(conditionTitle)
        }

        // The original total is shown only when it differs from the total; otherwise it is empty
        // text.
        val originalPrice = if (calculateData?.totalPrice != calculateData?.totalOriginalPrice) {
            PriceFormatHelper.createPriceFormat(calculateData?.totalOriginalPrice).run {
                this.useMinusPrefix = true
                this.toString()
            }
        } else {
            ""
        }

        // With the threshold reached, the original total follows two spaces, struck through, grey
        // and at 10dp, except for PayTypeReachPriceWithAmount, and the recommendation goes to
        // mTotal; below the threshold it goes to mRecommendTitle, so at most one of the two shows.
        if (calculateData?.isReachedDiscountThreshold == true) {
            if (promotionEngineType != PromotionEngineTypeEnum.PayTypeReachPriceWithAmount) {
                spannableStringBuilder.append("  ")
                SpanTextUtils.appendWithSpans(
                    spannableStringBuilder,
                    originalPrice,
                    StrikethroughSpan(),
                    ForegroundColorSpan(resources.getColor(ColorRes2.cms_color_black_40, null)),
                    AbsoluteSizeSpan(10, true)
                )
            }
            mRecommendTitle.visibility = View.GONE
            if (recommendTitle.isNotEmpty()) {
                mTotal.visibility = View.VISIBLE
                mTotal.text = recommendTitle
            } else {
                mTotal.visibility = View.GONE
            }
        } else {
            mTotal.visibility = View.GONE
            if (recommendTitle.isNotEmpty()) {
                mRecommendTitle.visibility = View.VISIBLE
                mRecommendTitle.text = recommendTitle
            } else {
                mRecommendTitle.visibility = View.GONE
            }
        }

        mConditionTitle.text = spannableStringBuilder
    }

    /**
     * Closes the basket first; when opened from the cart it sets the cart step to GetShoppingCart
     * and finishes the activity to go back, otherwise it opens the cart screen.
     */
    fun navigateToShoppingCart() {
        closeBasket()
        if (isFromShoppingCart) {
            ModuleRegistry.cartComponent.cartDataManager.setStep(CartActions.CartStep.GetShoppingCart)
            mFragmentActivity.finish()
        } else {
            ShoppingCartNavigator(context).openShoppingCart()
        }
    }

    fun setBasketEmptyVisibility() {
        // The list and condition title show when there are lines, the empty text otherwise.
        if (getBasketItemList().isNotEmpty()) {
            mConditionTitle.visibility = View.VISIBLE
            mEmptyText.visibility = View.GONE
            mRecyclerView.visibility = View.VISIBLE
        } else {
            mConditionTitle.visibility = View.GONE
            mEmptyText.visibility = View.VISIBLE
            mRecyclerView.visibility = View.GONE
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stops the animations begun by init and animateBasket once the view leaves the window.
        mItemLayout.animate().cancel()
        mSwitchLayout.animate().cancel()
        mSwitchBtnArrow.animate().cancel()
    }

    /**
     * Clears the line list and reports each given item through onSalePageSelected; the items are
     * not put into mItemManager here. An empty list posts onBasketEmpty, so it runs on a later
     * turn of the main loop, after this method returns.
     */
    fun setBasketItems(listItem: List<PromotionEngineCalculateSalePage>) {
        // Hidden until calculateBasket(isWithLayout = true) repositions the switch and fades it
        // back in.
        mSwitchLayout.alpha = 0F
        mItemManager.request.telreMex.clear()

        if (listItem.isEmpty()) {
            post {
                mListener.onBasketEmpty()
            }
        } else {
            for (i in listItem.indices) {
                mListener.onSalePageSelected(listItem[i].salePageId)
            }
        }
        mListener.onBasketChanged()
        calculateBasket(isWithLayout = true)
        setAdapterData(showGroupHeadersInBasket = showGroupHeaders)
        setBasketEmptyVisibility()
        updateBottomButtonMode()
    }

    /** True while the basket list is open (the shadow over the page shows). */
    fun isBasketOpened(): Boolean = mCalculateShadow.visibility != View.GONE

    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    fun closeBasket() {
        animateBasket(BasketAction.CloseBasket)
    }

    fun handleCheckout(isQuickAdd: Boolean) {
        // Warns only for DiscountReachGroupsPiece with a quick add while the last calculation said
        // the threshold is not reached: the basket closes and a non-cancelable dialog offers to go
        // back, which reopens it, or to go on to the cart with isQuickAdd true; every other case
        // goes straight to goToShoppingCart.
        if (promotionEngineType == PromotionEngineTypeEnum.DiscountReachGroupsPiece && isQuickAdd && !isReachedDiscountThreshold) {
            closeBasket()
            val goToCart = { goToShoppingCart(true) }
            val giveUpDiscount = context.getString(StringRes2.give_up_discount)
            val builder = AlertDialog.Builder(context)
            builder.setMessage(recommendConditionTitle + "\n" + giveUpDiscount)
            builder.setPositiveButton(builder.context.getString(StringRes2.go_back_to_select)) { _, _ ->
                animateBasket(BasketAction.OpenBasket)
            }
            builder.setNegativeButton(builder.context.getString(StringRes2.basket_go_to_shopping_cart)) { _, _ ->
                goToCart()
            }
            builder.setCancelable(false).show()
        } else {
            goToShoppingCart(isQuickAdd)
        }
    }

    fun goToShoppingCart(isQuickAdd: Boolean) {
        // basketRepo first checks the lines from setTelreMex against the current lines; then the
        // list is read again, and only a non-empty basket is tracked, reported and sent to the
        // cart, with the result going to AddToCartResultListener.
        basketRepo.checkBasketItems(
            telreMex,
            getBasketItemList(),
            object : FinishListener {
                override fun onFinish() {
                    if (getBasketItemList().isNotEmpty()) {
                        mListener.onTrackEvent("basketGoToShoppingCart")
                        mListener.onGoToShoppingCart()
                        basketRepo.addToShoppingCart(
                            getBasketItemList(),
                            AddToCartResultListener(this@EvmeVioLayout, isQuickAdd)
                        )
                    }
                }
            }
        )
    }

    fun animateBasket(action: BasketAction) {
        // The distance to move, relative to where the layouts are now.
        var y = 0
        var switchSign = 0F

        when (action) {
            BasketAction.OpenBasket -> {
                // Applies a change refreshBasket held back while the basket was closed.
                if (pendingAdapterRefresh) {
                    mAdapter.notifyDataSetChanged()
                    mRecyclerView.scrollToPosition(0)
                    pendingAdapterRefresh = false
                }
                switchSign = 180F
                mCollapseView.visibility = View.VISIBLE
                // Moves the item layout up so its bottom meets the calculate bar's top; with the
                // bar at 1500 and the item layout at 1500 and 400 high, y is -400.
                y = ((mCalculateLayout.y - mItemLayout.y) - mItemLayout.height).toInt()
            }
            BasketAction.CloseBasket -> {
                mCollapseView.visibility = View.GONE
                // Moves the item layout back so its top meets the calculate bar's top; from 1100
                // with the bar at 1500, y is 400.
                y = (mCalculateLayout.y - mItemLayout.y).toInt()
            }
        }

        // The switch and calculate bar are disabled for the 300ms move so a tap can't start a
        // second one; the shadow's visibility is set only at the end, and that is the state the
        // toggles read.
        mItemLayout.animate().setDuration(300).translationYBy(y.toFloat())
            .setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationStart(animation: Animator) {
                    super.onAnimationStart(animation)
                    mSwitchLayout.isEnabled = false
                    mCalculateLayout.isEnabled = false
                }

                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    if (BasketAction.CloseBasket.name == action.name) {
                        mCalculateShadow.visibility = View.GONE
                    } else {
                        mCalculateShadow.visibility = View.VISIBLE
                    }

                    mSwitchLayout.isEnabled = true
                    mCalculateLayout.isEnabled = true
                }
            }).start()
        // The switch moves by the same y to stay on top of the item layout.
        mSwitchLayout.animate().setDuration(300).translationYBy(y.toFloat()).start()
        mSwitchBtnArrow.animate().setDuration(300).rotation(switchSign).start()
    }

    fun updateBottomButtonMode() {
        // Not_Choose for an empty basket, Normal otherwise.
        if (getBasketItemList().isEmpty()) {
            mProductBottomButton.setMode(ProductBottomButton.ProductButtonMode.Not_Choose)
        } else {
            mProductBottomButton.setMode(ProductBottomButton.ProductButtonMode.Normal)
        }
    }

    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    fun setAdapterData(showGroupHeadersInBasket: Boolean) {
        val itemsInBasket = ArrayList<PromotionEngineCalculateSalePage>()
        val dividerIndexes = ArrayList<Int>()
        val headerIndexes = ArrayList<Int>()
        promoteGroupList.forEach { promotionGroup ->
            val salePages = getGroupedBasketItemList()[promotionGroup.tagId]
            if (!salePages.isNullOrEmpty()) {
                headerIndexes.add(itemsInBasket.size)
                itemsInBasket.addAll(salePages)
                dividerIndexes.add(itemsInBasket.size - 1)
            }
        }

        // With headers off, the decoration's indices are left as they were.
        if (showGroupHeadersInBasket) {
            // No divider after the last group
            mItemDecoration.headerIndices.apply {
                clear()
                addAll(dividerIndexes)
                if (isNotEmpty()) {
                    removeAt(lastIndex)
                }
            }
        }

        mAdapter.items.apply {
            clear()
            itemsInBasket.withIndex().forEach { indexedItem ->
                val group = promoteGroupList.find { group ->
                    indexedItem.value.salePagePromotionTags?.get(0) == group.tagId
                }
                val isGroupFirst = headerIndexes.contains(indexedItem.index)
                add(
                    BasketAdapter.ItemWrapper(
                        indexedItem.value,
                        group,
                        isGroupFirst,
                        showGroupHeadersInBasket
                    )
                )
            }
        }
    }

    fun setBasketLoginVisibility(visible: Boolean) {
        if (visible) {
            mLogin.visibility = View.VISIBLE
        } else {
            mLogin.visibility = View.GONE
        }
    }

    /**
     * The adapter gets the listener for row events, and it is kept as mListener for this layout's
     * own events.
     */
    fun setOnBasketItemClickListener(listener: BasketActionListener) {
        mAdapter.setOnBasketItemClickListener(listener)
        this.mListener = listener
    }

    fun removeBasketItem(
        relatedItemGroups: List<RelatedItemGroupEntity>?,
        salePageId: Long,
        skuId: Long,
        adapterPosition: Int
    ) {
        // Drops every line SalePageMatcher accepts for this sale page, SKU and related groups,
        // then rebuilds rows and totals like the other editors.
        mItemManager.request.telreMex.removeAll(
            SalePageMatcher(
                salePageId,
                skuId,
                mItemManager,
                relatedItemGroups
            )
        )
        mListener.onBasketChanged()
        setAdapterData(showGroupHeadersInBasket = showGroupHeaders)
        setBasketEmptyVisibility()
        updateBottomButtonMode()
        calculateBasket(isWithLayout = false)
        // Only the removed position is notified, not the whole list.
        mAdapter.notifyItemRemoved(adapterPosition)

        // Posted so the decorations and the row now at adapterPosition are redrawn after the
        // removal has been handled.
        post {
            mRecyclerView.invalidateItemDecorations()
        }

        post {
            mAdapter.notifyItemChanged(adapterPosition)
        }

        // When the last line goes while the basket is open, the item layout is laid out again on a
        // later turn, now showing the empty text.
        if (getBasketItemList().isEmpty() && mCollapseView.visibility == View.VISIBLE) {
            post {
                mItemLayout.requestLayout()
            }
        }
    }

    /**
     * The rows are set again without the line of sale page [salePageId], SKU [skuId] and these
     * [relatedItemGroups], once that line went to the favourites (PromoteSalePageCollector, on the
     * favourites call's answer); the row at [adapterPosition] is redrawn, as removeBasketItem does.
     */
    fun setRelatedItemGroups(
        relatedItemGroups: List<RelatedItemGroupEntity>,
        salePageId: Long,
        skuId: Long,
        adapterPosition: Int
    ) {
        removeBasketItem(relatedItemGroups, salePageId, skuId, adapterPosition)
    }

    /**
     * Adds diff to the first line with the same sale page, SKU and related groups; diff may be
     * negative, so qty 2 with diff -1 becomes 1. If no line matches nothing changes, but the
     * listener, rows and totals are still refreshed, and isAdd false lets a closed basket defer
     * the adapter refresh.
     */
    fun increaseItemQty(
        relatedItemGroups: MutableList<RelatedItemGroupEntity>?,
        salePageId: Long,
        skuId: Long,
        diff: Int
    ) {
        mItemManager.request.telreMex.find { item ->
            item.salePageId == salePageId && item.saleProductSKUId == skuId &&
                PromotionItemManager.hasSameRelatedItems(
                    item.relatedItemGroupEntity,
                    relatedItemGroups
                )
        }?.run {
            qty += diff
        }
        mListener.onBasketChanged()
        setAdapterData(showGroupHeaders)
        refreshBasket(isAdd = false)
    }

    /**
     * The direction given to animateBasket.
     */
    enum class BasketAction {
        OpenBasket,
        CloseBasket
    }
}
