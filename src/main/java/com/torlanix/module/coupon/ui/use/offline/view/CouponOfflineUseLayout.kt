/*
 * Builds the offline coupon-use screen, made of a ticket summary, an optional text clock, a card
 * with used-coupon info and a barcode area with one or two pages. bindCoupon fills the ticket from
 * display data. setCouponVerifiedInfo formats the verification time and store into the used-info
 * card and then shows that card. setupBarcode turns the barcode data into a coupon page plus an
 * optional member page. The private setItems extension builds one view per page into a
 * CouponUseState cache and attaches the first to the barcode card's frame. Only when a member code
 * exists does it reveal a tab switcher whose tabs follow the same page order.
 */
package com.torlanix.module.coupon.ui.use.offline.view

import android.content.Context
import android.content.res.Resources
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isVisible
import barcode.CouponBarcodesDataWrapper
import barcode.CouponCodePageState
import barcode.CouponVerifiedDetailDataWrapper
import barcode.hasNoValidBarcodes
import com.google.android.material.tabs.TabLayout
import com.torlanix.module.coupon.ui.use.offline.wrapper.CouponOfflineUseDisplayData
import com.torlanix.module.coupon.ui.view.ticket.CouponTicketView
import app.promotion.StringRes2
import couponres.CouponDrawables
import app.coupon4.CouponIds
import app.coupon4.CouponLayoutResources
import app.coupon4.CouponStrings
import app.datetime.DateFormats
import coupon.display.CouponItemFactory
import iconres.IconStrings
import coupon.offline.CouponOfflineUseView
import coupon.offline.CouponUseState
import coupon.offline.PureCodeView
import coupon.offline.SwitcherView
import app.tabs.TabSelectionListener
import app.image.lazyFindView

internal class CouponOfflineUseLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    init {
        // Inflates the screen's children into this layout, and the view properties below look them
        // up by id among these children.
        LayoutInflater.from(context).inflate(CouponLayoutResources.coupon_offline_use_view, this, true)
    }

    private val couponTicketView: CouponTicketView by lazyFindView(CouponIds.coupon_offline_info_view, this)
    private val barcodeView: CouponOfflineBarcodeView by lazyFindView(CouponIds.coupon_offline_barcode_layout, this)
    private val textClock: LinearLayout by lazyFindView(CouponIds.coupon_offline_text_clock_view, this)

    fun bindCoupon(couponDetail: CouponOfflineUseDisplayData, showTextClock: Boolean) {
        textClock.isVisible = showTextClock
        // A fresh CouponItemFactory maps the display data to ticket view info on every call.
        couponTicketView.setup(CouponItemFactory(context).createTicketViewInfo(couponDetail))
    }

    fun setCouponVerifiedInfo(verifiedInfo: CouponVerifiedDetailDataWrapper) {
        // The verification time is formatted once with the date format resource, and the string
        // feeds the time line below.
        val couponVerifiedDateString: String = DateFormats.formatDate(
            verifiedInfo.timeInfo,
            resources.getString(StringRes2.date_format_yyyy_mm_dd_hh_mm_ss_1)
        )
        findViewById<TextView>(CouponIds.coupon_offline_used_store)
            .apply {
                // A null or empty store name hides the store row. Otherwise the row shows the
                // store title string followed directly by the name.
                detectStore(verifiedInfo.storeName)
                    ?.let { text = context.getString(CouponStrings.coupon_offline_member_code_store_title) + it }
                    ?: run {
                        visibility = GONE
                    }
            }

        findViewById<TextView>(CouponIds.coupon_offline_used_time)
            .apply {
                // The exchange-gift template is chosen when an exchange location id exists,
                // otherwise the no-store template. Either one is filled by String.format with the
                // date string, so each template must take exactly one string argument.
                text = if (verifiedInfo.hasExchangeLocationId) {
                    context.getString(CouponStrings.coupon_history_detail_exchange_gift_time)
                } else {
                    context.getString(CouponStrings.coupon_history_detail_without_store)
                }.format(couponVerifiedDateString)
            }


        // The used-info card stays in its inflated state until this call makes it visible. Zero
        // elevation keeps it flat.
        findViewById<CardView>(CouponIds.coupon_offline_used_info_card).apply {
            visibility = VISIBLE
            elevation = 0f
        }
    }

    fun setupBarcode(barcodeViewData: CouponBarcodesDataWrapper) {
        // Page order is fixed, with the coupon page first and the member page second. The tabs
        // built later follow this list, so tab i matches page i.
        val items: MutableList<CouponCodePageState> = mutableListOf()
        with(barcodeViewData) {
            items.add(
                CouponCodePageState.CouponCodePage(
                    barcodeList = couponBarcode,
                    storeTitle = shopName,
                    storeCode = shopCode
                )
            )
            // A null member barcode leaves a single page, and setItems then skips the tab
            // switcher.
            memberBarcode?.also { items.add(CouponCodePageState.MemberCodePage(it)) }
        }

        // hasMemberCode comes from the same null check, so it is true exactly when items holds two
        // pages.
        barcodeView.setItems(
            items = items,
            hasMemberCode = barcodeViewData.memberBarcode != null,
        )
    }

    /**
     * Treats an empty name like a missing one: both "" and null give null, so the caller handles a
     * single absent case.
     */
    private fun detectStore(storeName: String?): String? {
        return storeName?.let {
            if (it.isEmpty()) {
                null
            } else {
                it
            }
        }
    }

    /**
     * Creates a new CouponUseState for each call, holding the barcode card's frame and the pages.
     * It then builds the page views, shows the first, and sets up tabs only when a member page
     * exists.
     */
    private fun CouponOfflineBarcodeView.setItems(
        items: List<CouponCodePageState>,
        hasMemberCode: Boolean,
    ) {
        CouponUseState(this.context)
            .apply {
                container = pageContainer
                this.items = items
            }
            .apply {
                val barcodeViewCache = this.barcodeViews
                // The cache is cleared before the refill so it holds exactly one view per page, in
                // page order.
                barcodeViewCache.clear()
                items.map { data ->
                    when (data) {
                        is CouponCodePageState.CouponCodePage -> {
                            // A coupon page with no valid barcodes is shown as plain code through
                            // PureCodeView. Otherwise it gets the full barcode view.
                            if (data.hasNoValidBarcodes()) {
                                PureCodeView(this.context).also { pureCodeView ->
                                    pureCodeView.bindPureCode(data)
                                }
                            } else {
                                CouponOfflineUseView(this.context).also { couponOfflineUseView ->
                                    couponOfflineUseView.bind(data)
                                }
                            }
                        }

                        is CouponCodePageState.MemberCodePage -> {
                            CouponOfflineUseView(this.context).also { couponOfflineUseView ->
                                couponOfflineUseView.bind(data)
                            }
                        }
                    }
                }.also {
                    barcodeViewCache.addAll(it)
                }
                // The coupon page is always added, so the cache is never empty here and first()
                // has an element. Only that first page is attached at the start.
                container?.apply {
                    val view = barcodeViewCache.first()
                    removeAllViews()
                    addView(view)
                }
            }
            .apply barcodeState@{
                // Without a member code the switcher group is left as inflated and no tab listener
                // is registered.
                if (!hasMemberCode) return@barcodeState

                findViewById<TabLayout>(CouponIds.coupon_offline_use_barcode_tab)
                    .apply {
                        this@setItems.findViewById<Group>(CouponIds.coupon_offline_use_barcode_switcher).isVisible = true
                        // Old tabs are removed before the new ones are added, so a repeated setup
                        // does not duplicate them.
                        removeAllTabs()
                        // The listener receives this state, which carries the page cache and
                        // container set above.
                        addOnTabSelectedListener(TabSelectionListener(this@barcodeState))
                        // Styling the divider on the tab strip's first child is best effort. A
                        // missing child or a missing drawable leaves the tabs without dividers and
                        // does not fail the setup.
                        try {
                            (getChildAt(0) as? LinearLayout)?.apply {
                                showDividers = LinearLayout.SHOW_DIVIDER_MIDDLE
                                dividerDrawable = ResourcesCompat.getDrawable(
                                    resources,
                                    CouponDrawables.coupon_offline_use_barcode_switcher_divider,
                                    resources.newTheme()
                                )
                            }
                        } catch (e: IndexOutOfBoundsException) {
                        } catch (e: Resources.NotFoundException) {
                        }
                        // A null ripple color turns off the tab ripple.
                        tabRippleColor = null
                    }.apply {
                        // Builds one SwitcherView per page: the coupon page gets the barcode icon
                        // and the member page the user icon. The tabs are added in page order.
                        this@barcodeState.items.map {
                            when (it) {
                                is CouponCodePageState.CouponCodePage -> {
                                    SwitcherView(this.context).also { tabView ->
                                        tabView.setTexts(
                                            StringRes2.coupon_using,
                                            IconStrings.ico_barcode
                                        )
                                    }
                                }

                                is CouponCodePageState.MemberCodePage -> {
                                    SwitcherView(this.context).also {
                                        it.setTexts(
                                            StringRes2.bar_code_title,
                                            IconStrings.ico_user_fill
                                        )
                                    }
                                }
                            }
                        }.forEach { tabView ->
                            newTab().apply {
                                // The custom view replaces the tab's default text and icon.
                                customView = tabView
                            }.also { tab ->
                                addTab(tab)
                            }
                        }
                    }
            }
    }
}
