/*
 * Shows the detail page of a shop coupon and acts as the view half of a presenter pair. The
 * fragment builds a CouponDetailPresenter in onCreate, starts a detail fetch on every onResume,
 * and the presenter then calls back into the show* methods to fill the text fields, header, badge
 * and bottom button. The presenter's "taking" flag is read from saved state or arguments, written
 * back on save, and set before a login redirect. Rx subscriptions go into presenter.disposables
 * and share work runs under presenter.state.value; both are cleared or cancelled in onDestroyView.
 */
package com.torlanix.module.coupon.ui.o2ocoupon

import analytics.AnalyticsTracker
import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.coupon4.CouponIds
import app.coupon4.CouponLayoutResources
import app.coupon4.CouponStrings
import app.dialogs.AlertDialogHelper
import app.image.DebouncedClickListener
import app.image.ImageLoader
import app.image.ToastHelper
import app.location.AccountGate
import app.menu3.MenuCallbacks
import app.menu3.ProductShareMenu
import app.resource.ids.ColorRes2
import tracking.TrackingStrings
import app.route.login.AppRoutes
import app.resources.ResourceProviderHolder
import app.routing.toRouteMeta
import app.rx.SubscriberFactory
import app.salepage3.DimenUtils
import app.salepage3.ThemeColorKey
import app.salepage3.ThemeColorManager
import app.salepage3.ThemeColors
import app.share.NavTarget
import app.share.PageType
import app.share.ShareLinkBuilder
import app.promotion.StringRes2
import app.theme.TintUtils
import barcode.CouponVerifyType
import com.torlanix.base.views.appcompat.ActionBarFragment
import com.torlanix.base.views.dialog.ErrorDialogFragment
import com.torlanix.base.views.dialog.LoadingDialogFragment
import com.torlanix.data.model.cytero.v2.CouponType
import com.torlanix.data.model.cytero.v2.CouponVerificationType
import com.torlanix.data.model.php.PhpCouponElement
import com.torlanix.data.model.php.PhpCouponItem
import com.torlanix.module.coupon.router.CouponOfflineUseActivityArgs
import com.torlanix.module.coupon.ui.use.offline.wrapper.CouponOfflineUseActivityInfo
import com.torlanix.module.coupon.ui.use.offline.wrapper.CouponOfflineUseDisplayData
import com.torlanix.module.coupon.ui.view.ShopCouponDetailBottomButton
import coupon.detail.CouponClickListener
import coupon.detail.CouponDetailPresenter
import coupon.detail.CouponDetailView
import coupon.detail.CouponItemClickListener
import coupon.detail.CouponListHandler
import coupon.detail.CouponShareCoroutine
import coupon.detail.DialogActionListener
import coupon.detail.NetworkCouponRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ShopCouponDetailFragment : ActionBarFragment(), CouponDetailView {
    /**
     * Created in onCreate, so no view callback or lifecycle method that reads it may run before
     * onCreate.
     */
    private lateinit var presenter: CouponDetailPresenter

    /**
     * Set only when the host is a FragmentActivity. onCreate reads it to build the repository, so
     * any other host leaves it uninitialized and onCreate then throws.
     */
    internal lateinit var attachedActivity: FragmentActivity

    private lateinit var progressBar: ProgressBar
    private lateinit var couponImg: ImageView
    private lateinit var couponTitle: TextView
    private lateinit var couponVipBadge: TextView
    private lateinit var couponCount: TextView
    private lateinit var explainContent: TextView
    private lateinit var familyDesc: TextView
    private lateinit var collectRangeContent: TextView
    private lateinit var useRangeContent: TextView
    private lateinit var useShopContent: TextView
    private lateinit var commentView: View
    private lateinit var commentContent: TextView
    private lateinit var takeButton: ShopCouponDetailBottomButton

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setActionBarTitleRes(StringRes2.coupon_detail_title)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is FragmentActivity) {
            attachedActivity = context
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)

        // A missing argument gives 0L, and that id is still passed to the presenter and fetched.
        val couponId = arguments?.getLong("com.torlanix.coupon.couponId") ?: 0L
        presenter = CouponDetailPresenter(
            this,
            NetworkCouponRepository(attachedActivity),
            couponId
        )
        // Saved state takes priority over the arguments, and the flag is false only when both
        // bundles are null. Bundle.getBoolean already returns false for a missing key, so a
        // non-null bundle always supplies the value. For example, after recreation the saved value
        // wins even if the arguments said true.
        presenter.taking = savedInstanceState?.getBoolean("com.torlanix.coupon.istakedirect")
            ?: arguments?.getBoolean("com.torlanix.coupon.istakedirect") ?: false
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)

        ProductShareMenu(
            attachedActivity,
            menu,
            object : MenuCallbacks {
                override fun onStart() {
                    // Sharing needs the loaded detail, so before the fetch finishes the menu
                    // action does nothing.
                    val presenterItem = presenter.item ?: return
                    AnalyticsTracker.logGaEvent3(
                        getString(TrackingStrings.ga_category_share_coupon),
                        getString(TrackingStrings.ga_action_share),
                        presenterItem.content.id.toString()
                    )
                    AnalyticsTracker.getInstance().trackSideBarItemClick(
                        resources.getString(TrackingStrings.fa_share_button),
                        null,
                        null,
                        resources.getString(TrackingStrings.fa_coupon_detail),
                        presenterItem.content.id.toString(),
                        null
                    )
                    // Fails fast if the fragment has already been detached from its context.
                    val targetContext = requireNotNull(this@ShopCouponDetailFragment.context)
                    val targetId = presenterItem.content.id
                    val hostActivity = attachedActivity
                    // The description is filled from the shop title and the coupon name, in that
                    // order.
                    val shareCouponDesc = targetContext.getString(
                        StringRes2.share_coupon_desc,
                        presenterItem.shop.title,
                        presenterItem.coupon.name
                    )
                    val link = ShareLinkBuilder().buildShareUrl(
                        PageType.CouponDetail, targetId.toString()
                    )
                    // The loading dialog is shown here, before the coroutine starts.
                    presenter.view.showProgress()
                    // Adding presenter.state.value to the context ties this share job to the
                    // element that onDestroyView cancels, so the share stops when the view is torn
                    // down. The work itself runs on the IO dispatcher.
                    CoroutineScope(presenter.state.value + Dispatchers.IO).launch {
                        CouponShareCoroutine(
                            shareTitle = link,
                            appContext = hostActivity,
                            couponId = targetId.toIntOrNull() ?: 0,
                            presenter = presenter,
                            shareSource = shareCouponDesc
                        ).invoke()
                    }
                }
            }
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The layout is inflated without attaching to the container, as a fragment view requires.
        val view: View = inflater.inflate(
            CouponLayoutResources.shop_coupon_detail_fragment, container, false
        )

        // bind views
        progressBar = view.findViewById(CouponIds.coupon_progressbar)
        couponImg = view.findViewById(CouponIds.id_img_coupon_pic)
        couponTitle = view.findViewById(CouponIds.id_tv_coupon_detail_titlebar)
        couponVipBadge = view.findViewById(CouponIds.id_tv_coupon_vip)
        couponCount = view.findViewById(CouponIds.id_tv_coupon_count)

        // Every included section reuses the same child ids for its title and content. Each lookup
        // is therefore scoped to its own include root, and a lookup from the root view would find
        // the wrong section.
        val vExplain = view.findViewById<View>(CouponIds.id_inc_coupon_detail_item_explain)
        val tvExplainHeader: TextView = vExplain.findViewById(CouponIds.id_tv_coupon_item_description_title)
        explainContent = vExplain.findViewById(CouponIds.id_tv_coupon_item_description_content)
        familyDesc = vExplain.findViewById(CouponIds.id_tv_coupon_item_description_family)

        val vCollect = view.findViewById<View>(CouponIds.id_inc_coupon_detail_item_collect)
        val tvCollectHeader: TextView = vCollect.findViewById(CouponIds.id_tv_coupon_item_description_title)
        collectRangeContent = vCollect.findViewById(CouponIds.id_tv_coupon_item_description_content)

        val vExpire = view.findViewById<View>(CouponIds.id_inc_coupon_detail_item_expire)
        val tvExpireHeader: TextView = vExpire.findViewById(CouponIds.id_tv_coupon_item_description_title)
        useRangeContent = vExpire.findViewById(CouponIds.id_tv_coupon_item_description_content)

        val vBranchStore = view.findViewById<View>(CouponIds.id_inc_coupon_detail_item_branch_store)
        val tvBranchStoreHeader: TextView = vBranchStore.findViewById(CouponIds.id_tv_coupon_item_description_title)
        useShopContent = vBranchStore.findViewById(CouponIds.id_tv_coupon_item_description_content)

        commentView = view.findViewById(CouponIds.id_inc_coupon_detail_item_comment)
        val tvCUseShopCommentHeader: TextView = commentView.findViewById(CouponIds.id_tv_coupon_item_description_title)
        commentContent = commentView.findViewById(CouponIds.id_tv_coupon_item_description_content)

        val vAttention = view.findViewById<View>(CouponIds.id_inc_coupon_detail_item_attention)
        val tvAttentionHeader: TextView = vAttention.findViewById(CouponIds.id_tv_coupon_item_description_title)
        val tvAttentionContent: TextView = vAttention.findViewById(CouponIds.id_tv_coupon_item_description_content)
        // The bottom button is a custom view that the show* methods re-bind and restyle depending
        // on the coupon state.
        takeButton = view.findViewById(CouponIds.coupon_detail_status_btn)

        // Set string by template
        tvExplainHeader.text = getString(StringRes2.coupon_explain)
        // Section headers are fixed strings; only the content fields change per coupon. The
        // attention section is fully static.
        tvCollectHeader.text = getString(CouponStrings.detail_item_title_take_period)
        tvExpireHeader.text = getString(CouponStrings.detail_item_title_use_period)
        tvBranchStoreHeader.text = getString(StringRes2.coupon_branch_store)
        tvCUseShopCommentHeader.text = getString(StringRes2.coupon_comment)
        tvAttentionHeader.text = getString(StringRes2.coupon_warning)
        tvAttentionContent.text = getString(StringRes2.coupon_warning_content)
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // clear() drops the subscriptions from onResume without disposing the container, so a
        // later onResume can add to it again.
        presenter.disposables.clear()
        // Cancels any share coroutine still running in the scope built in the menu callback.
        presenter.state.value.cancel()
    }

    override fun onResume() {
        super.onResume()

        // Shows the inline progress bar. The handler later hides it through clear().
        presenter.view.showRetry()
        // Fetches again on every resume, including a return from login or from the offline-use
        // screen. CouponListHandler passes the result to the presenter, which then calls the show*
        // methods.
        presenter.disposables.add(
            presenter.repository.fetchCouponDetail(presenter.couponId)
                .subscribeWith(
                    SubscriberFactory.createActionSubscriber(CouponListHandler(presenter))
                )
        )
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Keeps a pending take-after-login request across process death or recreation. onCreate
        // reads it back ahead of the arguments.
        outState.putBoolean("com.torlanix.coupon.istakedirect", presenter.taking)
        super.onSaveInstanceState(outState)
    }

    override fun onStart() {
        super.onStart()
        trackPage(getString(TrackingStrings.ga_screen_name_coupon_detail))
    }

    override fun showCouponItem(mCouponItem: PhpCouponItem) {
        // The count text goes through Html.fromHtml, so the string template may contain markup. A
        // missing limit is shown as "0".
        couponCount.text = Html.fromHtml(
            getString(
                StringRes2.coupon_total_count,
                mCouponItem.coupon?.count_limit?.toString() ?: "0"
            )
        )
        explainContent.text = mCouponItem.coupon?.description ?: ""

        val startDate = presenter.formatDateMinutes(mCouponItem.start_date)
        val endDate = presenter.formatDateMinutes(mCouponItem.end_date)
        // The claim period is shown as "start - end", with both dates formatted by the presenter.
        collectRangeContent.text = String.format("%1\$s - %2\$s", startDate, endDate)

        val couponElement = mCouponItem.coupon
        // The use period depends on the display type. A fixed window shows both use dates. "Now"
        // puts use_duration into its template. "Not now" puts the start offset and then the
        // duration into a template with two arguments. Any other type leaves the field empty.
        val useRange = when (couponElement.useRangeDisplayType) {
            PhpCouponElement.UseRangeDisplayType.ByCouponStartEndDate -> {
                couponElement.run {
                    String.format(
                        "%s - %s",
                        presenter.formatDateMinutes(use_start_date),
                        presenter.formatDateMinutes(use_end_date)
                    )
                }
            }
            PhpCouponElement.UseRangeDisplayType.ByDurationDateNow -> {
                String.format(
                    getString(CouponStrings.coupon_detail_usingtime_now),
                    couponElement.use_duration
                )
            }
            PhpCouponElement.UseRangeDisplayType.ByDurationDateNotNow -> {
                couponElement.run {
                    String.format(
                        getString(CouponStrings.coupon_detail_usingtime_not_now),
                        useAfterDayIncluded,
                        use_duration
                    )
                }
            }
            else -> ""
        }
        useRangeContent.text = useRange

        useShopContent.text = mCouponItem.coupon?.store ?: ""

        val remark = mCouponItem.coupon?.remark
        // An empty or null remark hides the whole comment section, header included, rather than
        // showing an empty body.
        if (remark == null || remark == "") {
            commentView.visibility = View.GONE
        } else {
            commentContent.text = mCouponItem.coupon?.remark
        }
    }

    override fun showFeeNotice() {
        // The badge only becomes visible here; nothing shown hides it again.
        couponVipBadge.visibility = View.VISIBLE
        couponVipBadge.setText(StringRes2.coupon_vip_badge_text)
        // Builds a rounded badge shape of 32 by 19 dp with 2 dp corners, with the dp values
        // converted to pixels from the activity's display metrics.
        val drawable = GradientDrawable()
        drawable.cornerRadius =
            DimenUtils.dpToPx(2F, attachedActivity.resources.displayMetrics).toFloat()
        drawable.setSize(
            DimenUtils.dpToPx(32F, attachedActivity.resources.displayMetrics),
            DimenUtils.dpToPx(19F, attachedActivity.resources.displayMetrics)
        )

        couponVipBadge.background = drawable
        // The same theme-adjusted red is passed as both arguments, so the tint comes from the base
        // badge colour resource.
        TintUtils.tintViewBackground(
            ThemeColorManager.getInstance().getRegularRedAlpha8Color(
                ResourceProviderHolder.getInstance().provider.resources.getColor(
                    ColorRes2.bg_buythenget_badge
                )
            ),
            couponVipBadge,
            ThemeColorManager.getInstance().getRegularRedAlpha8Color(
                ResourceProviderHolder.getInstance().provider.resources.getColor(
                    ColorRes2.bg_buythenget_badge
                )
            )
        )
        // The text colour comes from the theme's side-badge font colour, with the regular red
        // resource and key as the fallback.
        couponVipBadge.setTextColor(
            ThemeColorManager.getInstance().resolveColor(
                ThemeColors.getSideBadgeFontColor(),
                ColorRes2.cms_color_regularRed_alpha_60,
                ThemeColorKey.regularColor.name
            )
        )
    }

    override fun showFreeCouponNotice() {
        // Free coupons have no issue limit to show, so the count line is removed from the layout.
        couponCount.visibility = View.GONE
    }

    override fun showCouponHeader(mCouponItem: PhpCouponItem) {
        couponTitle.text = mCouponItem.content?.title ?: ""

        // The image is loaded by content uuid. A missing uuid is passed as an empty string.
        ImageLoader.getInstance(attachedActivity).loadImage(couponImg, mCouponItem.content?.uuid ?: "")

        // Records a view event with the title and the presenter's coupon id, once per header
        // render.
        AnalyticsTracker.getInstance().trackView(
            getString(TrackingStrings.fa_coupon_detail),
            mCouponItem.content?.title ?: "",
            presenter.couponId.toString()
        )
    }

    override fun clear() {
        // Hides the inline progress bar that showRetry displays during a fetch. The modal loading
        // dialog is handled separately.
        progressBar.visibility = View.GONE
    }

    override fun showProgress() {
        // Uses the single lazily created dialog instance, so show and hide must alternate. An
        // empty tag is used.
        loadingDialog.show(parentFragmentManager, "")
    }

    override fun hideProgress() {
        loadingDialog.dismiss()
    }

    /**
     * Created on first use and reused for every show and hide pair.
     */
    private val loadingDialog by lazy {
        LoadingDialogFragment()
    }

    override fun showMessage(msg: String) {
        AlertDialogHelper.showMessageDialog(context, msg, null)
    }

    override fun showTakeButton(item: PhpCouponItem) {
        // The click handler is picked from the shop's verification type: app verification and POS
        // scanning get different listeners. For any other type the button keeps whatever binding
        // it already had.
        val verifyType = CouponVerifyType.fromTypeDef(item.shop.verificationTypeDef)
        when (verifyType) {
            CouponVerifyType.App -> {
                takeButton.bindCoupon(item, CouponClickListener(0, this, item))
            }
            CouponVerifyType.POSScan -> {
                takeButton.bindCoupon(item, CouponItemClickListener(0, this, item))
            }
            else -> {
            }
        }
    }

    override fun showUsedState() {
        takeButton.showUsed()
    }

    override fun showLimitReached() {
        takeButton.showOutOfLimit()
    }

    override fun showEmptyState() {
        // Uses an error dialog with only a title. Its button actions go to DialogActionListener
        // with code 0.
        val builder = ErrorDialogFragment.Builder(attachedActivity)
        builder.title = attachedActivity.getString(StringRes2.coupon_taked_over_dialog_title)
        builder.listener = DialogActionListener(this, 0)
        builder.show()
    }

    override fun showRetry() {
        progressBar.visibility = View.VISIBLE
    }

    override fun showFamilyHint() {
        familyDesc.visibility = View.VISIBLE
    }

    override fun showUseButton() {
        // The shown code puts the button into its qualification-denied state here.
        takeButton.showQualificationDenied()
    }

    override fun showUnavailable() {
        // Debounced, so rapid repeated taps do not send several take requests.
        val btnListener: View.OnClickListener = object : DebouncedClickListener() {
            override fun onDebouncedClick(view: View) {
                if (AccountGate.hasLoginSession()) {
                    // A tap before the detail has loaded does nothing.
                    val couponItem = presenter.item
                    if (couponItem != null) {
                        presenter.takeCoupon(couponItem)
                    }
                } else {
                    // take the coupon right after the user comes back from login
                    presenter.taking = true
                    AppRoutes.loginRoute().navigate(activity, null)
                }
            }
        }
        // Restyles the button as primary and re-enables it, undoing any used or out-of-limit
        // state.
        ThemeColorManager.getInstance().applyPrimaryButtonStyle(takeButton)
        takeButton.setText(StringRes2.btn_coupon_take)
        takeButton.isEnabled = true
        takeButton.setOnClickListener(btnListener)
    }

    override fun showCouponSummary(item: PhpCouponItem) {
        // After a successful take, the button is re-bound for the new state and the content is
        // redrawn before the toast appears.
        showTakeButton(item)
        showCouponItem(item)
        ToastHelper.showToast(
            attachedActivity,
            getString(StringRes2.coupon_receive_success)
        )
    }

    /**
     * Opens the offline-use screen for a coupon the user already holds. It combines the
     * presenter's coupon id with data taken from the item.
     */
    fun openOfflineUseActivity(couponItem: PhpCouponItem) {
        val couponId: Long = presenter.couponId
        // A missing user coupon id is sent as 0.
        val userCouponId: Long = couponItem.coupon.user_coupon_id ?: 0
        val couponType = CouponType.Store
        // Sets how the code is displayed on the offline screen, using the same shop verification
        // type that chose the button listener.
        val codeDisplayType =
            CouponVerificationType.from(couponItem.shop.verificationTypeDef)

        // Always describes a store coupon. The fourth argument is null and the last flag is false.
        val activityInfo =
            CouponOfflineUseActivityInfo(
                couponId,
                userCouponId,
                couponType,
                null,
                codeDisplayType,
                false
            )

        // Display data is built from the full item, so the offline screen does not need to fetch
        // the detail again.
        val displayData = CouponOfflineUseDisplayData.fromShopCouponDetail(requireContext(), couponItem)
        AppRoutes.toRouteMeta(CouponOfflineUseActivityArgs(activityInfo, displayData)).navigate(requireContext(), null)
    }
}
