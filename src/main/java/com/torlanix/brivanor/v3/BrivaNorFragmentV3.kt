package com.torlanix.brivanor.v3

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.member.data.MemberDashboardCustomData
import app.member.data.MemberDashboardDataV3
import app.member.data.MemberLineBindingHint
import app.member.data.MemberLoyaltyData
import app.member.data.MemberSmallCardData
import app.member.data.MemberSpacerData
import app.member.data.MemberTradesOrderData
import app.membercard.BrivaNorMenu
import app.membercard.BrivaNorMenu.MemberMenuItem
import app.membercard.MemberCardContract
import app.memberprofile.BrivaNorPreferences
import app.router.routes.BrivaNorSettingRoutes
import app.router.routes.WebRoutes
import app.settings.LanguageSettings
import app.startup3.LayoutIds
import app.wallet.FragmentWalletLauncherProvider
import app.wallet.WalletLauncher
import com.torlanix.base.config.ConfigManager
import com.torlanix.base.config.MemberFunction
import com.linecorp.linesdk.LoginDelegate
import com.torlanix.base.views.appcompat.RetrofitActionBarFragment
import com.torlanix.brivanor.evlalin.LineBindingPrivacyDialog
import com.torlanix.brivanor.evlalin.LineBindingResultPopup
import com.torlanix.referee.EmployeeReferralCodePopup
import zenmetix.AgathaEventLambda
import zenmetix.AppVersionLangLaunch
import zenmetix.BrivaNorActionHandler
import zenmetix.BrivaNorAdapter
import zenmetix.BrivaNorEventHandler
import zenmetix.BrivaNorHelper
import zenmetix.BrivaNorInitLambda
import zenmetix.BrivaNorItemDecoration
import zenmetix.BrivaNorRefreshLambda
import zenmetix.ChangePasswordNavigator
import zenmetix.BrivaNorViewModel
import zenmetix.BrivaNorViewModelFactory
import zenmetix.CameraPhotoLauncher
import zenmetix.DismissPopupLambda
import zenmetix.EvlaLinConfirmAction
import zenmetix.ImageAction
import zenmetix.LineBindingDialogLambda
import zenmetix.LineBindingDismissAction
import zenmetix.LineBindingPrivacyDismissLambda
import zenmetix.LineBindingResultHandler
import zenmetix.LineLoginSetup
import zenmetix.LogoutAction
import zenmetix.LogoutClickHandler
import zenmetix.OnBooleanLaunch
import zenmetix.PhotoOptionClickHandler
import zenmetix.RefreshAction
import zenmetix.ResetPasswordDenyPopupLambda
import zenmetix.ReleaseLiveDataAction
import zenmetix.ShowDialogAction
import zenmetix.ShowMessageAction
import zenmetix.SystemBusyDialogHandler
import zenmetix.UpdateAlertDialogLambda
import member.settings.state.MemberBindHolder
import member.settings.state.MemberCardEmptyState
import member.settings.state.MemberNotBindLine
import member.settings.state.MemberPhotoEmptyState
import member.settings.state.MemberPresentEmptyState
import member.settings.state.MemberSettingDefaultState
import member.settings.state.MemberSettingEmptyState
import member.settings.state.MemberSettingLoadingState

/**
 * Member zone (the member tab): member card, tier, points, dashboard and the member menu, built
 * as one list from the member-zone state of [viewModel]. Each view-model event stream is handed
 * to its own handler in zenmetix, which receives this fragment.
 */
class BrivaNorFragmentV3 : RetrofitActionBarFragment() {

    companion object {
        /** Request code the dialog listeners of this screen read; the screen starts no activity for a result with it. */
        const val CONSTANT_ZERO = 0

        @JvmStatic
        fun openVipCardPage(fragment: BrivaNorFragmentV3) = fragment.openVipCardPage()

        @JvmStatic
        fun buildDashboardList(fragment: BrivaNorFragmentV3) = fragment.buildDashboardList()

        @JvmStatic
        fun showLineBindingPrivacyDialog(fragment: BrivaNorFragmentV3) = fragment.showLineBindingPrivacyDialog()

        @JvmStatic
        fun showLineBindingResult(
            fragment: BrivaNorFragmentV3,
            title: String,
            body: String,
            confirm: String,
            addFriendHide: Boolean,
            groupButtonHide: Boolean,
        ) = fragment.showLineBindingResult(title, body, confirm, addFriendHide, groupButtonHide)
    }

    val viewModel: BrivaNorViewModel by viewModels {
        BrivaNorViewModelFactory(
            BrivaNorPreferences(requireContext()),
            LanguageSettings(requireContext()),
        )
    }

    /** The state the fragment was created with; null on a first start, so redirects run only then. */
    var savedState: Bundle? = null

    /** True when the member has an e-invoice carrier code: the dashboard then shows the wallet entry. */
    var useNewLayout: Boolean = false

    /** Opens the wallet pages from the dashboard; null until the view is created. */
    var refreshController: WalletLauncher? = null

    private val walletProvider = FragmentWalletLauncherProvider(this)

    /** LINE login for binding the member to LINE; the result comes back through onActivityResult. */
    val loginDelegate: Lazy<LoginDelegate> = lazy { LoginDelegate.Factory.create() }

    /** Camera, gallery and photo-editor launchers of the member photo; created in onCreate. */
    val activityResultLaunchers: Lazy<CameraPhotoLauncher> = lazy { CameraPhotoLauncher(this) }

    private val adapter = BrivaNorAdapter()

    private var recyclerView: RecyclerView? = null
    private var progressBar: ProgressBar? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        savedState = savedInstanceState
        // Activity-result launchers must be registered before the fragment is started.
        activityResultLaunchers.value
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(LayoutIds.brivanor_layout_v3, container, false) as ViewGroup
        val context = inflater.context
        val frame = FrameLayout(context)
        val list = RecyclerView(context).apply {
            layoutManager = LinearLayoutManager(context)
            addItemDecoration(BrivaNorItemDecoration(context))
            adapter = this@BrivaNorFragmentV3.adapter
        }
        val progress = ProgressBar(context).apply { visibility = View.GONE }
        frame.addView(list, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        frame.addView(
            progress,
            FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, android.view.Gravity.CENTER),
        )
        root.addView(frame, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        root.layoutParams = (root.layoutParams ?: ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
            .apply { height = ViewGroup.LayoutParams.MATCH_PARENT }
        recyclerView = list
        progressBar = progress
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        refreshController = walletProvider.walletNavigator.apply { bindLifecycle(viewLifecycleOwner) }

        adapter.onSimpleClick = BrivaNorActionHandler(this)
        val photoOptionHandler = PhotoOptionClickHandler(this)
        adapter.onItemAction = { action ->
            when (action) {
                // A long click on the avatar shows the referral code of the member's referee.
                is ImageAction.MEMBER_AVATAR_LONG_CLICK -> {
                    val info = action.data.employeeReferralInfo
                    EmployeeReferralCodePopup.Factory
                        .newInstance(info.name, info.code, info.imageUrl)
                        .show(parentFragmentManager, "EmployeeReferralCodePopup")
                }
                // The hint's close icon takes the hint out of the list.
                is ImageAction.OnMemberLineBindingHintClose -> {
                    adapter.items = adapter.items.filterNot { it is MemberLineBindingHint }
                    adapter.notifyDataSetChanged()
                }
                else -> photoOptionHandler.invoke(action)
            }
        }

        // The marker-state streams carry a single object each (and may re-emit a null value on a
        // refresh), so their handlers get the object itself.
        val owner = viewLifecycleOwner
        val vm = viewModel
        vm.brivaNorState.observe(owner, Observer { buildDashboardList() })
        vm.memberProfileFlow.observe(owner, Observer { BrivaNorInitLambda(this).invoke(MemberSettingDefaultState) })
        vm.notificationFlow.observe(owner, Observer { LogoutClickHandler(this).invoke(MemberSettingLoadingState) })
        vm.accountSettingsFlow.observe(owner, Observer { SystemBusyDialogHandler(this).invoke(it) })
        vm.loyaltyPointsInfoFlow.observe(owner, Observer { AgathaEventLambda(activityResultLaunchers.value).invoke(it) })
        vm.storeLocationFlow.observe(owner, Observer { LogoutAction(this).invoke(MemberSettingEmptyState) })
        vm.lineLinkFlow.observe(owner, Observer { BrivaNorRefreshLambda(this).invoke(MemberBindHolder) })
        vm.safeDispatcher.observe(owner, Observer { LineBindingDialogLambda(this).invoke(MemberPhotoEmptyState) })
        vm.membershipCardsFlow.observe(owner, Observer { UpdateAlertDialogLambda(this).invoke(MemberCardEmptyState) })
        vm.showPresentDialogFlow.observe(owner, Observer { ShowMessageAction(this).invoke(it) })
        vm.showApiErrorFlow.observe(owner, Observer { ShowDialogAction(this).invoke(it) })
        vm.couponPageEvent.observe(owner, Observer { BrivaNorEventHandler(this).invoke(it) })
        vm.bonusTransactionsFlow.observe(owner, Observer { OnBooleanLaunch(this).invoke(it) })
        vm.showProgressBarFlow.observe(owner, Observer<MemberNotBindLine?> { AppVersionLangLaunch(this).invoke(MemberNotBindLine) })
        vm.errorMessageFlow.observe(owner, Observer { LineLoginSetup(this).invoke(it) })
        vm.bankAccountStatusFlow.observe(owner, Observer { LineBindingResultHandler(this).invoke(it) })
        vm.fourthLazy.value.observe(owner, Observer { ChangePasswordNavigator(this).invoke(it) })
        vm.fifthLazy.value.observe(owner, Observer<MemberPresentEmptyState?> { ResetPasswordDenyPopupLambda(this).invoke(MemberPresentEmptyState) })
        vm.eventQueue.observe(owner, Observer {
            progressBar?.visibility = if (it.shouldShow) View.VISIBLE else View.GONE
        })

        // The default state starts the member-zone load (or the redirect to the VIP card page);
        // a recreated view gets it again from the live data, so it is set only once.
        if (vm.memberProfileFlow.value == null) {
            vm.memberProfileFlow.value = MemberSettingDefaultState
        }
    }

    override fun onDestroyView() {
        recyclerView?.adapter = null
        recyclerView = null
        progressBar = null
        super.onDestroyView()
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The LINE login started by LineLoginSetup returns here.
        if (loginDelegate.isInitialized() && loginDelegate.value.onActivityResult(requestCode, resultCode, data)) return
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Opens the member-setting page where the member fills in the data needed for the VIP card.
     */
    fun openVipCardPage() {
        val activity = activity ?: return
        BrivaNorSettingRoutes.brivaNorSettingRoute().navigate(activity)
    }

    /**
     * Opens the member-level web page; with no target URL it shows the shop's level description.
     * A fragment route has no parent activity of its own: the web page screen hosts it.
     */
    fun openMemberLevelWebPage() {
        val activity = activity ?: return
        WebRoutes.fragmentRoute(
            bundleOf("targetUrl" to null),
            "com.torlanix.base.router.args.MemberLevelWebFragment",
        ).navigate(activity)
    }

    /**
     * Rebuilds the member-zone list from the current state: member card, dashboard, points,
     * custom links, the LINE binding hint and the member menu, then a footer spacer.
     * Nothing is shown until the state has loaded.
     */
    fun buildDashboardList() {
        val state = viewModel.brivaNorState.value ?: return
        val context = context ?: return
        val helper = BrivaNorHelper(state, context)
        val settings = state.displaySettings?.Data
        val memberData = state.memberDataRoot?.datum
        val personalInfo = state.pendingRequest
        val items = ArrayList<MemberCardContract>()

        items.add(
            MemberSmallCardData(
                memberTierCalculateDescription = state.brivaNorName,
                vipMemberData = memberData,
                vipShopMemberCard = memberData?.vipShopMemberCard,
                crmMemberTier = state.memberTierData?.Data,
                crmShopMemberCardData = state.shopMemberCard?.Data,
                isCRM = helper.isCrmTierAvailable(),
                vipMemberDisplaySettingsData = settings,
                hasCarrierCode = useNewLayout,
                tradesInfo = memberData?.tradesInfo,
                shippingStatusData = state.shippingStatus?.Data,
                fullCostGiftData = state.fullCostGift?.Data,
                avatarUrl = personalInfo.avatarUrl,
                cardImageUrl = personalInfo.memberDefaultCard?.imageUrl ?: "",
                employeeReferralInfo = state.requestState,
                sasaCrmModeLinkData = helper.findCardDescriptionLink(),
                isSasaCrmMode = helper.isCrmCustomSectionEnabled(),
            ),
        )

        // The orders entry: the member's order counts by shipping stage (GetShippingStatusForUser).
        state.shippingStatus?.Data?.let {
            items.add(MemberTradesOrderData(it.WaitForShippingCount, it.ShippingCount, it.DeliveryCount, helper.isCrmCustomSectionEnabled()))
        }

        if (settings != null) {
            items.add(MemberDashboardDataV3(settings, useNewLayout, ReleaseLiveDataAction(this)))
            if (settings.IsShowLoyaltyPointInfo) {
                items.add(
                    MemberLoyaltyData(
                        displaySettingsData = settings,
                        loyaltyPoint = personalInfo.point,
                        loyaltyPointsToDollars = personalInfo.pointToDollars,
                        isStampPointEnable = personalInfo.stamps != null,
                        stampPoint = personalInfo.stamps?.toBigDecimal(),
                        vipMemberInfo = memberData?.vipMemberInfo,
                        isShowStoreCredit = state.storeCreditAccount != null,
                        storeCredit = state.storeCreditAccount?.balance,
                    ),
                )
            }
            val displayLink = state.displayLink
            if (displayLink != null && helper.isCrmCustomSectionEnabled()) {
                items.add(MemberDashboardCustomData(displayLink, settings))
            }
        }

        // The LINE binding hint is offered only while the member is not bound to LINE (hasLoaded: set by
        // MemberLineBindingCollector when IsLineBinding answers bound) and the shop shows the hint.
        if (!state.hasLoaded && state.lineBindingDisplay?.data?.lineBindingHint == true) {
            items.add(MemberLineBindingHint(RefreshAction(this), state.lineJoiningRewardInfo))
        }

        items.addAll(buildMenu(state, settings))
        items.add(MemberSpacerData)

        adapter.items = items
        adapter.notifyDataSetChanged()
    }

    /**
     * The member menu: entries switched on by the display settings, the referral code when the
     * member has a referee, then change password and logout.
     */
    private fun buildMenu(
        state: com.torlanix.brivanor.v2.BrivaNorState,
        settings: com.torlanix.data.model.brivanor.VIPMemberDisplaySettingsData?,
    ): List<BrivaNorMenu> {
        val menu = ArrayList<BrivaNorMenu>()
        fun entry(type: MemberMenuItem) = BrivaNorMenu(type).also {
            it.tier = state.memberTierData?.Data
            it.vipData = state.memberDataRoot
            menu.add(it)
        }
        if (settings != null) {
            if (settings.IsShowLoyaltyPointInfo) entry(MemberMenuItem.LoyaltyPoint)
            if (settings.IsShowPointExchangeCyteRo) entry(MemberMenuItem.CouponPointExchange)
            // isLineBound holds the reward-point list flow's result (BrivaNorCombineFlow, index 17):
            // the shop has reward-point activities.
            if (state.isLineBound) entry(MemberMenuItem.RewardPoint)
            if (ConfigManager.isMemberFunctionEnabled(MemberFunction.REGULAR_ORDER_MANAGEMENT)) entry(MemberMenuItem.RegularOrder)
            if (settings.IsShowVipMemberLevelDescription) entry(MemberMenuItem.LevelDescription)
            if (settings.IsShowShopMemberCardDescription) entry(MemberMenuItem.CrmShopMemberCardDescription)
            if (settings.IsEnableFavoriteLocation) entry(MemberMenuItem.LocationBook)
            if (settings.isShowCreditCard) entry(MemberMenuItem.CreditCardCommon)
            if (settings.isShowQuestionInsert) entry(MemberMenuItem.Question)
            if (ConfigManager.isMemberFunctionEnabled(MemberFunction.SHOP_QA)) entry(MemberMenuItem.ShopQA)
            if (settings.isShowAccountBinding) entry(MemberMenuItem.AccountBinding)
        }
        if (state.requestState.needReferralCode) {
            entry(MemberMenuItem.EmployeeReferralCodeInfo).binding = state.requestState
        }
        entry(MemberMenuItem.MemberInfo)
        if (settings?.isShowChangePassword != false) entry(MemberMenuItem.ChangePassword)
        entry(MemberMenuItem.Logout)
        return menu
    }

    /**
     * Shows the privacy notice of LINE binding; confirming it fetches the LINE channel and starts
     * the LINE login.
     */
    fun showLineBindingPrivacyDialog() {
        val dialog = LineBindingPrivacyDialog()
        dialog.onPositiveClick = EvlaLinConfirmAction(this, dialog)
        dialog.onNegativeClick = LineBindingPrivacyDismissLambda(dialog)
        dialog.show(requireActivity().supportFragmentManager, "lineBindingPrivacyDialog")
    }

    /**
     * Shows the outcome of a LINE binding. With addFriendHide the confirm button leads on to the
     * LINE binding again (to add the shop's official account); with groupButtonHide a second
     * button closes the popup.
     */
    fun showLineBindingResult(
        title: String,
        body: String,
        confirm: String,
        addFriendHide: Boolean,
        groupButtonHide: Boolean,
    ) {
        val popup = LineBindingResultPopup.newInstance(title, body, confirm, groupButtonHide)
        popup.onPositiveClick = LineBindingDismissAction(addFriendHide, this, popup)
        popup.onNegativeClick = DismissPopupLambda(popup)
        popup.show(requireActivity().supportFragmentManager, "lineBindingResultPopup")
    }
}
