/*
 * Drives the loyalty-point screen from presenter calls: each LoyaltyPointView method toggles
 * views, fills texts or feeds the two list adapters. hideLoginPrompt builds the transaction and
 * valid-point lists, their adapters and the tabbed pager, and until it runs, calls on those
 * nullable fields do nothing. Transaction rows live in footerList: appendTransactions replaces
 * them and resets load-more, showTransactions appends a page, and both add one end row once
 * totalLength rows are held. Pull-to-refresh and card choice call back into presenter, which must
 * be assigned before either fires.
 */
package loyaltypoint2

import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.compose.runtime.internal.StabilityInferred
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager

import app.accessibility.AccessibilityStrings
import app.category.salepage.ClickActionListener
import app.category.salepage.MultiActionClickListener
import app.datetime.DateRange
import app.dialogs.AlertDialogHelper
import app.image.ImageLoader
import app.image.NumberFormatUtils
import api2.GsonHolder
import app.text.LoadMoreScrollListener as OnLoadMoreListener
import app.salepage3.ThemeColorManager
import app.startup3.AppContextHolder
import app.startup3.DialogClickListener2
import app.startup3.DrawableResources
import app.wallet.ui.IdResources
import app.promotion.StringRes2
import app.text.LoadMoreScrollListener

import com.torlanix.base.views.custom.IconTextView
import com.torlanix.base.views.toolbartab.SlidingTabLayout
import com.torlanix.data.model.gson.TorlanixDate
import com.torlanix.data.model.brivanor.LoyaltyPointInfo
import com.torlanix.brivanor.v2.loyaltypoint.MemberLoyaltyPointFragment
import com.torlanix.brivanor.v2.loyaltypoint.switchcard.SwitchCardBottomSheet
import com.squareup.picasso.Callback

import java.math.BigDecimal

/**
 * Takes the inflated screen root, whose ids are looked up below, the hosting fragment, whose
 * activity the error dialog finishes and order navigation uses, and the load-more listener that
 * appendTransactions resets.
 */
@StabilityInferred(parameters = 0)
class MemberLoyaltyPointView(
    val view: View,
    val fragment: MemberLoyaltyPointFragment,
    val onScrollListener: OnLoadMoreListener
) : LoyaltyPointView {

    /**
     * Must be assigned before the first pull-to-refresh or card choice, since both call into it
     * and an unset lateinit throws on access.
     */
    lateinit var presenter: LoyaltyPointCallback
    /**
     * Adapter and list fields stay null until hideLoginPrompt builds them; until then the safe
     * calls in the show methods skip them.
     */
    private var transactionAdapter: TransactionAdapter? = null
    private var validPointAdapter: ValidPointAdapter? = null
    private var transactionList: TransactionRefreshList? = null
    private var validPointList: ValidPointRefreshList? = null
    /**
     * showMemberCards only builds and stores the sheet here; nothing in this class displays it.
     */
    var switchCardSheet: SwitchCardBottomSheet? = null

    /**
     * These lookups run at construction, so the given view must already be inflated with every
     * listed id.
     */
    private val totalPointText = view.findViewById<TextView>(IdResources.total_member_loyalty_point)
    private val earliestExpirationPoint =
        view.findViewById<TextView>(IdResources.earliest_expiration_point)
    private val earliestExpireDate = view.findViewById<TextView>(IdResources.earliest_expire_date)
    private val emptyImage = view.findViewById<ImageView>(IdResources.member_loyalty_point_empty_image)
    private val emptyText = view.findViewById<TextView>(IdResources.member_loyalty_point_empty_text)
    /**
     * Holds the loaded transaction rows plus, once all are in, one end row, so with totalLength 25
     * it ends at 26 entries and transactionCount counts the end row too.
     */
    private val footerList = ArrayList<TransactionInfoWrapper>()

    /** Transaction rows shown so far; the next page is asked for from here. */
    val transactionCount: Int get() = footerList.size
    private val recordingLayout =
        view.findViewById<LinearLayout>(IdResources.member_loyalty_point_recoding_layout)
    private val couponButton = view.findViewById<Button>(IdResources.member_loyalty_point_coupon_btn)
    private val swapGroup = view.findViewById<Group>(IdResources.member_loyalty_point_swap_group)
    private val progressBar = view.findViewById<ProgressBar>(IdResources.progressbar)

    /**
     * Replaces the whole transaction list with a fresh first page, unlike showTransactions, which
     * appends to it.
     */
    override fun appendTransactions(
        totalLength: Int,
        transactionInfoWrappers: List<TransactionInfoWrapper>
    ) {
        onScrollListener.reset()
        // An empty page clears the rows and passes true to setHasContent; a non-empty one passes
        // false.
        if (transactionInfoWrappers.isEmpty()) {
            transactionList?.setHasContent(true)
            footerList.clear()
            transactionAdapter?.setTransactionList(footerList)
            transactionAdapter?.notifyDataSetChanged()
        } else {
            transactionList?.setHasContent(false)
            footerList.apply {
                clear()
                addAll(transactionInfoWrappers)
                // The end row is added only when the count equals totalLength exactly: with
                // totalLength 3 and 3 rows it becomes the fourth entry, while 2 rows of 3 get
                // none.
                if (footerList.size == totalLength) {
                    val footer = TransactionInfoWrapper(
                        "footer",
                        TorlanixDate(),
                        BigDecimal.ZERO,
                        TransactionType.OthersTransaction,
                        "footer",
                        "footer",
                        "footer",
                        "footer"
                    )
                    add(footer)
                }
            }
            transactionAdapter?.setTransactionList(footerList)
            transactionAdapter?.notifyDataSetChanged()
        }
    }

    /**
     * Appends a further page to the rows already held; the adapter is handed the same footerList
     * instance again and told everything changed.
     */
    override fun showTransactions(
        totalLength: Int,
        transactionInfoWrappers: List<TransactionInfoWrapper>
    ) {
        // An empty page changes nothing here, not even the end row, even when the held count
        // already equals totalLength.
        if (transactionInfoWrappers.isNotEmpty()) {
            footerList.addAll(transactionInfoWrappers)
            // Once everything is loaded, a placeholder row marks the end of the list
            if (footerList.size == totalLength) {
                val footer = TransactionInfoWrapper(
                    "footer",
                    TorlanixDate(),
                    BigDecimal.ZERO,
                    TransactionType.OthersTransaction,
                    "footer",
                    "footer",
                    "footer",
                    "footer"
                )
                footerList.add(footer)
            }
            transactionAdapter?.setTransactionList(footerList)
            transactionAdapter?.notifyDataSetChanged()
        }
    }

    /**
     * Hides the swap group; hideNoRecords is what shows it again.
     */
    override fun showTransactionsLoading() {
        swapGroup.visibility = View.GONE
    }

    /**
     * With an empty list only setHasContent(true) runs, so the adapter keeps whatever rows it was
     * given before.
     */
    override fun showPointRecords(loyaltyPointInfos: List<LoyaltyPointInfo>) {
        if (loyaltyPointInfos.isNotEmpty()) {
            validPointList?.setHasContent(false)
            validPointAdapter?.setValidPointList(loyaltyPointInfos)
            validPointAdapter?.notifyDataSetChanged()
        } else {
            validPointList?.setHasContent(true)
        }
    }

    /**
     * message is a string resource id; the dialog offers a reload button handled by
     * DialogClickListener2 and a back button that finishes the hosting activity, skipped when the
     * fragment has no activity.
     */
    override fun showErrorMessage(message: Int) {
        AlertDialogHelper.showConfirmDialog(
            view.context,
            view.context.getString(message),
            false,
            view.context.getString(StringRes2.member_loyalty_point_dialog_reload_btn),
            DialogClickListener2(this, 1),
            view.context.getString(StringRes2.member_loyalty_point_dialog_back_btn),
            DialogInterface.OnClickListener { _, _ -> fragment.activity?.finish() }
        )
    }

    /**
     * Ends the refresh indicator on both lists; before hideLoginPrompt both are null and nothing
     * happens.
     */
    override fun hideProgress() {
        transactionList?.finishRefresh()
        validPointList?.finishRefresh()
    }

    override fun showMemberCard(memberCardWrapper: MemberCardWrapper, hasMultiCard: Boolean) {
        val cardLayout = view.findViewById<ConstraintLayout>(IdResources.member_card_layout)
        val cardImage = view.findViewById<ImageView>(IdResources.card_img)
        val cardInfo = view.findViewById<TextView>(IdResources.card_info)
        val iconDown = view.findViewById<IconTextView>(IdResources.icon_down)
        cardLayout.visibility = View.VISIBLE

        // default_member_card is passed to the loader as its fallback, and onError also sets it
        // directly when loading fails.
        ImageLoader.getInstance(view.context).loadImageWithCallback(
            memberCardWrapper.imageUrl,
            cardImage,
            DrawableResources.default_member_card,
            object : Callback {
                override fun onSuccess() {}
                override fun onError(e: Exception?) {
                    cardImage.setImageDrawable(
                        ContextCompat.getDrawable(
                            view.context,
                            DrawableResources.default_member_card
                        )
                    )
                }
            }
        )
        // Title and code are joined by one space, e.g. title Gold and code A12 give Gold A12.
        cardInfo.text = memberCardWrapper.title + " " + memberCardWrapper.code
        // With hasMultiCard the down arrow shows and a tap runs ClickActionListener; otherwise the
        // arrow is removed and the tap listener cleared.
        if (hasMultiCard) {
            iconDown.visibility = View.VISIBLE
            cardLayout.setOnClickListener(ClickActionListener(this, 1))
        } else {
            iconDown.visibility = View.GONE
            cardLayout.setOnClickListener(null)
        }
    }

    /**
     * Hides the member card block that showMemberCard makes visible.
     */
    override fun showRetryState() {
        val cardLayout = view.findViewById<ConstraintLayout>(IdResources.member_card_layout)
        cardLayout.visibility = View.GONE
    }

    /**
     * Builds the card picker: the cards go in as JSON under arg_card_list, and the sheet is stored
     * in switchCardSheet rather than shown.
     */
    override fun showMemberCards(cardList: List<MemberCardWrapper>) {
        val sheet = SwitchCardBottomSheet()
        sheet.arguments = Bundle().apply {
            putString("arg_card_list", GsonHolder.gson.toJson(cardList))
        }
        // On a choice the sheet closes, the presenter switches card and only then reloads points
        // with false, so the reload follows the switch.
        sheet.onCardSelected = {
            sheet.dismiss()
            presenter.switchCard(it)
            presenter.loadLoyaltyPoints(false)
        }
        switchCardSheet = sheet
    }

    override fun showNoRecords() {
        progressBar.visibility = View.VISIBLE
        // translationZ 10 lifts the bar above lower-elevation siblings so it is drawn on top of
        // them.
        progressBar.translationZ = 10.0f
    }

    override fun showCardList() {
        progressBar.visibility = View.GONE
    }

    /**
     * Shows the swap group and, on every call, restyles the swap button from ThemeColorManager's
     * primary button colours and sets its click listener.
     */
    override fun hideNoRecords() {
        swapGroup.visibility = View.VISIBLE
        val swapLayout = view.findViewById<ConstraintLayout>(IdResources.member_loyalty_point_swap_layout)
        val swapIcon = view.findViewById<IconTextView>(IdResources.member_loyalty_point_swap_icon)
        val swapText = view.findViewById<TextView>(IdResources.member_loyalty_point_swap_text)
        swapLayout.background = ThemeColorManager.getInstance().createPrimaryButtonDrawable(view.context)
        swapIcon.setTextColor(ThemeColorManager.getInstance().primaryButtonTextColor)
        swapText.setTextColor(ThemeColorManager.getInstance().primaryButtonTextColor)
        swapLayout.setOnClickListener(PointSwapClickListener(this))
    }

    /**
     * The empty image always shows and the records layout is hidden; only the empty text depends
     * on hasOnlineCard.
     */
    override fun setOnlineCardEnabled(hasOnlineCard: Boolean) {
        emptyImage.visibility = View.VISIBLE
        // INVISIBLE keeps the layout's space, unlike GONE; hideLoginPrompt makes it visible again.
        recordingLayout.visibility = View.INVISIBLE
        if (hasOnlineCard) {
            emptyText.visibility = View.VISIBLE
        } else {
            emptyText.visibility = View.GONE
        }
    }

    override fun showTotalPoints(totalExpireablePoint: BigDecimal?) {
        // signum() ignores scale, so 0.00 is shown as "-" just like ZERO.
        if (totalExpireablePoint == null || totalExpireablePoint.signum() == 0) {
            earliestExpirationPoint.text = "-"
            earliestExpirationPoint.setTextColor(Color.parseColor("#323232"))
        } else {
            // Negative totals land here too, so -5 is formatted and coloured through getMoneyColor
            // rather than shown as a dash.
            earliestExpirationPoint.text = NumberFormatUtils.formatDecimal(totalExpireablePoint)
            earliestExpirationPoint.setTextColor(
                ThemeColorManager.getInstance()
                    .getMoneyColor(Color.parseColor("#ff5353"))
            )
        }
    }

    override fun showEmptyState() {
        couponButton.visibility = View.GONE
    }

    /**
     * Picks one of three texts: no-expiry when the date is null, permanent validity when
     * ExpiryDateUtils says so, otherwise the date inserted into the expire-date string.
     */
    override fun showExpiryDate(earliestExpirationDate: TorlanixDate?) {
        val context = view.context
        val expiredText: String
        when (earliestExpirationDate) {
            null ->
                expiredText = context.getString(StringRes2.member_loyalty_point_no_expire_point)
            else -> {
                expiredText = if (ExpiryDateUtils.isPermanentDate(earliestExpirationDate)) {
                    context.getString(StringRes2.member_loyalty_point_permanent_validity)
                } else {
                    context.getString(
                        StringRes2.member_loyalty_point_expire_date,
                        DateRange(earliestExpirationDate.timeLong).toString()
                    )
                }
            }
        }
        earliestExpireDate.text = expiredText
    }

    override fun showPointsBalance(loyaltyPointBalanceValue: BigDecimal) {
        totalPointText.text = NumberFormatUtils.formatDecimal(loyaltyPointBalanceValue)
    }

    /**
     * Shows the coupon button, restyles it with the theme's primary button style and attaches
     * MultiActionClickListener.
     */
    override fun showLoginPrompt() {
        couponButton.visibility = View.VISIBLE
        ThemeColorManager.getInstance().applyPrimaryButtonStyle(couponButton)
        couponButton.setOnClickListener(MultiActionClickListener(this, 1))
    }

    /**
     * Builds both list pages, their adapters and the pager with tabs each time it runs, and shows
     * the records layout that setOnlineCardEnabled hides.
     */
    override fun hideLoginPrompt() {
        recordingLayout.visibility = View.VISIBLE
        val viewPager = LoyaltyPointPagerAdapter()
        transactionList =
            TransactionRefreshList(this, view.context).apply {
                emptyView.setEmptyWording(
                    view.context.getString(StringRes2.member_loyalty_point_transaction_empty)
                )
                transactionAdapter = TransactionAdapter().apply {
                    // The labelled this is needed because inside the nested apply blocks this
                    // means the adapter, not the view.
                    setOrderSelectedHandler(OrderSelectHandler(this@MemberLoyaltyPointView))
                }
                recyclerView.layoutManager = LinearLayoutManager(view.context, RecyclerView.VERTICAL, false)
                recyclerView.addItemDecoration(DividerItemDecoration(view.context, RecyclerView.VERTICAL))
                recyclerView.adapter = transactionAdapter
                // The load-more wrapper uses the same onScrollListener that appendTransactions
                // resets.
                recyclerView.setOnScrollListener(LoadMoreScrollListener(null, onScrollListener))
                // Added first, the transaction list is page 0 and the valid-point list page 1,
                // matching the tab descriptions set below.
                viewPager.pages.add(this)
                viewPager.notifyDataSetChanged()
            }
        validPointList =
            ValidPointRefreshList(this, view.context).apply {
                emptyView.setEmptyWording(
                    view.context.getString(StringRes2.member_loyalty_point_valid_point_empty)
                )
                validPointAdapter = ValidPointAdapter()
                recyclerView.layoutManager = LinearLayoutManager(view.context, RecyclerView.VERTICAL, false)
                recyclerView.addItemDecoration(DividerItemDecoration(view.context, RecyclerView.VERTICAL))
                recyclerView.adapter = validPointAdapter
                viewPager.pages.add(this)
                viewPager.notifyDataSetChanged()
            }

        val viewpager = view.findViewById<ViewPager>(IdResources.member_loyalty_point_viewpager)
        viewpager.adapter = viewPager
        val tabs = view.findViewById<SlidingTabLayout>(IdResources.member_loyalty_point_tabs)
        tabs.setViewPager(viewpager)
        // Tab 0 gets the record-tab description and tab 1 the available-points description; when
        // getTabView returns null, nothing is set for that tab.
        tabs.getTabView(0)?.contentDescription =
            AppContextHolder.appContext.getString(AccessibilityStrings.content_des_loyalty_point_record_tab)
        tabs.getTabView(1)?.contentDescription =
            AppContextHolder.appContext.getString(AccessibilityStrings.content_des_loyalty_point_available_tab)
    }

    /**
     * Has one abstract method, so a lambda can serve; OrderSelectHandler implements it and is
     * handed to the transaction adapter.
     */
    fun interface OrderSelectListener {
        fun onOrderSelected(orderId: String)
    }
}
