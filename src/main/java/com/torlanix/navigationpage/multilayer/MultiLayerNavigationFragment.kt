/*
 * Hosts a two-pane sidebar: a narrow first-layer list and a wider content screen, each driven by
 * its own view model, with the fragment acting on their events. In onCreateView it wires LiveData
 * observers to handler objects that call back into this fragment, binds the wallet launcher to the
 * view lifecycle, styles the host toolbar and requests the first layer. The Compose row then
 * renders both panes from the view models' LiveData. onResume compares the loaded first layer with
 * the current config and reloads it when they differ or when SidebarStatus asks for a refresh.
 * openLink, showRefereeInfo and handleDialogAction are the actions the handlers can call.
 */
package com.torlanix.navigationpage.multilayer

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import app.dialogs.AlertDialogHelper
import app.R
import app.location.AccountGate
import app.barcode.BarcodeDialogHelper
import com.torlanix.base.config.ConfigManager
import com.torlanix.base.router.args.LocationRefereeListFragmentArgs
import com.torlanix.base.router.args.VerifyPhoneOnlyActivityArgs
import com.torlanix.data.model.customui.type.CustomUIScreenType
import com.torlanix.navigationpage.NavigationPageActivity
import app.ui.AppUtils
import com.torlanix.utils.DialogUtils
import com.torlanix.utils.LinkChecker
import app.theme.setNyThemeContentView
import core.R as CoreR
import app.shophome.CyteRoPreferences
import app.localization.LocaleCurrencyHelper
import app.customui.topbar.CustomUITopBarView
import app.binding2.FrequentlyUsedBinding
import app.modules.ModuleHolder
import app.login4.ForceResetDialogClickListener
import sidebar4.SidebarItem
import app.memberprofile.BrivaNorPreferences
import app.navigation5.DialogType
import app.navigation5.SidebarAction
import app.navigation5.SidebarFirstLayerData
import app.category.salepage.NavigationClickListener
import app.navigation.sidebar.ActivityAttachHandler
import app.navigation.sidebar.ActivityCallbackLambda
import app.navigation.sidebar.ItemSelectionHandler
import app.navigation.sidebar.LoadingVisibilityHandler
import app.navigation.sidebar.NavigationEventForwarder
import app.navigation.sidebar.NavigationEventRelay
import app.navigation.sidebar.NavigationStateHandler
import app.navigation.sidebar.NonEmptyStringHandler
import app.navigation.sidebar.NonEmptyTextHandler
import app.navigation.sidebar.PageSelectionHandler
import app.navigation.sidebar.ProgressVisibilityHandler
import app.navigation.sidebar.RefreshNavigationLambda
import app.navigation.sidebar.SetFlagLambda
import app.navigation.sidebar.ShareAppHandler
import app.navigation.sidebar.ShowSidebarLambda
import app.navigation.sidebar.SideBarContentScreen
import app.navigation.sidebar.SideBarFirstLayer
import app.navigation.sidebar.SidebarLinkClickHandler
import app.navigation.sidebar.SidebarRefreshHandler
import app.navigation.sidebar.ToggleSettingHandler
import app.navigation.sidebar.UpdateNavLayerLambda
import talvirel.SharedPreferencesWrapper
import app.resources.ResourceProviderHolder
import app.routing.RouteMetaFactory
import app.navi.NyNaviInfoClassifier
import com.torlanix.utils.AppNavigator
import app.settings.LanguageSettings
import app.share.PageType
import app.share.ShareLinkBuilder
import share.ShareHelper
import app.share.ShareQrDialog
import app.sidebar.MultiLayerContentViewModel
import app.sidebar.MultiLayerNavigationViewModel
import app.sidebar.ShortLinkFetcher
import app.sidebar.NavigationViewModelFactory
import app.sidebar.SidebarItemCreator
import app.sidebar.SidebarItemsProvider
import app.sidebar.SidebarRefereeInfo
import sidebar2.SidebarRepo
import sidebar2.SidebarStatus
import app.theme.TintUtils
import app.salepage3.ThemeColorManager
import app.salepage3.ThemeColors
import app.wallet.FragmentWalletLauncherProvider
import app.wallet.WalletLauncher
import kotlinx.coroutines.launch

class MultiLayerNavigationFragment : Fragment() {

    /**
     * Assigned in onCreateView from fragmentBridge, so reading it before the view exists throws
     * UninitializedPropertyAccessException.
     */
    lateinit var lifecycleHelper: WalletLauncher

    /**
     * Both view models are scoped to this fragment and built by the same factory, so they share
     * one SidebarRepo and one set of preference wrappers.
     */
    private val sidebarViewModel by viewModels<MultiLayerNavigationViewModel> { sidebarRepository }
    private val secondaryViewModel by viewModels<MultiLayerContentViewModel> { sidebarRepository }

    /**
     * Inflated once per fragment instance with no parent. onCreateView returns its root as the
     * fragment's view.
     */
    internal val binding by lazy {
        FrequentlyUsedBinding.inflate(layoutInflater, null, false)
    }

    /**
     * Lazy because requireContext() only works once the fragment is attached. The first access
     * comes from the viewModels factory lambda when a view model is first read in onCreateView.
     */
    private val sidebarRepository by lazy {
        NavigationViewModelFactory(
            SidebarRepo(),
            CyteRoPreferences(requireContext().applicationContext),
            SharedPreferencesWrapper(requireContext().applicationContext),
            SidebarItemsProvider(SidebarItemCreator(requireContext()))
        )
    }

    /**
     * Used as the action bar's custom view and given a wallet click listener in onCreateView,
     * which is also where it is first created.
     */
    private val walletItemView by lazy {
        CustomUITopBarView(
            requireContext(),
            CustomUIScreenType.SideBar
        )
    }

    /**
     * Built at construction time with this fragment. Its walletNavigator becomes lifecycleHelper.
     */
    private val fragmentBridge = FragmentWalletLauncherProvider(this)

    /**
     * Does nothing when ModuleHolder.registry is null. Otherwise a resolved route wins, then an
     * internal URL goes to AppNavigator.openWebUrl with false, and any other URL goes to
     * AppUtils.openUrl.
     */
    fun openLink(url: String) {
        val resolver = ModuleHolder.registry
        if (resolver != null) {
            val action = (resolver as NyNaviInfoClassifier).resolveUrlRoute(url)
            if (action != null) {
                action.navigate(activity)
            } else if (LinkChecker.isInternalUrl(url)) {
                AppNavigator.openWebUrl(requireContext(), url, false)
            } else {
                AppUtils.openUrl(activity, url)
            }
        }
    }

    /**
     * With a bound referee, shows a confirm dialog. Without one, opens the referee list screen.
     */
    fun showRefereeInfo(refereeState: SidebarRefereeInfo) {
        if (refereeState.refereeInfo.isHasRefereeMan) {
            // The configured referrer code is the dialog title, and a blank code falls back to the
            // referee string.
            var title = ConfigManager.getReferrerCode()
            if (title.isBlank()) {
                title = getString(R.string.referee)
            }
            val refereeInfo = refereeState.refereeInfo
            val locationName = refereeInfo.locationName
            // With a null location name no dialog is shown at all. The format string gets the
            // location name first and the referee name second.
            if (locationName != null) {
                val format = if (refereeInfo.isRefereeManBindFromGuid) {
                    getString(R.string.setting_referee_msg4)
                } else {
                    getString(R.string.setting_referee_msg2)
                }
                val message = String.format(format, locationName, refereeInfo.name)
                DialogUtils.showConfirmDialog(context, ForceResetDialogClickListener(1), null, title, message, null, null)
            }
        } else {
            // Routes by class name to the referee list and passes isBindMan through its args
            // bundle.
            RouteMetaFactory.create(
                "com.torlanix.base.router.args.LocationRefereeListFragment",
                LocationRefereeListFragmentArgs(refereeState.isBindMan).toBundle()
            ).navigate(requireContext(), null)
        }
    }

    /**
     * Dialog types other than the four handled here fall into the empty else branch and are
     * ignored.
     */
    fun handleDialogAction(type: DialogType) {
        when (type) {
            DialogType.ShareAppWithQRCode -> ShareQrDialog(requireActivity()).show()
            DialogType.ShareApp -> {
                ShareHelper.Builder(requireContext())
                // Builds a home-page share link, then fetches its short form in the sidebar view
                // model's scope, so the work follows that view model's life rather than this
                // view's.
                val link = ShareLinkBuilder().createLink(PageType.Home, "")
                sidebarViewModel.viewModelScope.launch { ShortLinkFetcher(link, sidebarViewModel).fetch() }
            }
            DialogType.MemberBarCode -> {
                val barCodeInfo = BrivaNorPreferences(requireContext())
                // The barcode dialog needs both a card barcode and a barcode type. Failing that, a
                // logged-in user who still needs phone verification is sent to verification, and
                // anyone else sees a login-and-fill-data prompt.
                if (barCodeInfo.getCardBarcode().isNotEmpty() && barCodeInfo.getBarcodeType().isNotEmpty()) {
                    BarcodeDialogHelper().showMemberBarCodeDialog(requireActivity())
                } else if (AccountGate.hasLoginSession() && ConfigManager.isPhoneVerificationRequired) {
                    RouteMetaFactory.verifyPhoneOnlyActivityRoute(VerifyPhoneOnlyActivityArgs(false))
                        .navigateWithCallback(requireContext(), null)
                } else {
                    AlertDialogHelper.showTitledDialog(
                        requireContext(),
                        getString(R.string.sidebar_item_member_barcode),
                        getString(R.string.alertdialog_message_login_and_fill_data),
                        null
                    )
                }
            }
            DialogType.EInvoiceBarCode -> {
                val barCodeInfo = BrivaNorPreferences(requireContext())
                // A stored barcode type is the gate here. An empty e-invoice carrier opens the
                // update dialog, and a non-empty one shows the carrier dialog.
                if (barCodeInfo.getBarcodeType().isNotEmpty()) {
                    if (barCodeInfo.getEinvoiceCarrier() == "") {
                        BarcodeDialogHelper().showUpdateEInvoiceCarrierDialog(requireActivity(), null)
                    } else {
                        BarcodeDialogHelper().showCarrierDialog(requireActivity())
                    }
                } else {
                    AlertDialogHelper.showTitledDialog(
                        requireContext(),
                        getString(R.string.e_invoice_carrier_title),
                        getString(R.string.back_in_stock_management_page_login),
                        null
                    )
                }
            }
            else -> {}
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Each observer is bound to viewLifecycleOwner, so it stops with the view and is
        // registered afresh each time the view is recreated. Every handler holds this fragment and
        // calls back into it.
        sidebarViewModel.barcodeEvent.observe(viewLifecycleOwner, Observer(ItemSelectionHandler(this)))

        sidebarViewModel.titleEvent.observe(viewLifecycleOwner, Observer(NonEmptyStringHandler(this)))
        sidebarViewModel.storeEvent.observe(viewLifecycleOwner, Observer(ActivityAttachHandler(this)))
        sidebarViewModel.title.observe(viewLifecycleOwner, Observer(ShareAppHandler(this)))
        sidebarViewModel.loading.observe(viewLifecycleOwner, Observer(SetFlagLambda(this)))
        sidebarViewModel.secondLayerLiveData.observe(viewLifecycleOwner, Observer(ShowSidebarLambda(this)))
        sidebarViewModel.navigate.observe(viewLifecycleOwner, Observer(RefreshNavigationLambda(this)))
        sidebarViewModel.referee.observe(viewLifecycleOwner, Observer(NavigationStateHandler(this)))
        sidebarViewModel.progress.observe(viewLifecycleOwner, Observer(ProgressVisibilityHandler(this)))
        // The sidebar dialog event and the content navigationEvent below are both handled by
        // SidebarRefreshHandler.
        sidebarViewModel.dialog.observe(viewLifecycleOwner, Observer(SidebarRefreshHandler(this)))

        // for content
        secondaryViewModel.usageRequests.observe(viewLifecycleOwner, Observer(ActivityCallbackLambda(this)))
        secondaryViewModel.loading.observe(viewLifecycleOwner, Observer(LoadingVisibilityHandler(this)))
        secondaryViewModel.usageRequestStrings.observe(viewLifecycleOwner, Observer(NonEmptyTextHandler(this)))
        secondaryViewModel.refereeRequests.observe(viewLifecycleOwner, Observer(PageSelectionHandler(this)))
        secondaryViewModel.mutableAnalyticsInfo.observe(viewLifecycleOwner, Observer(SidebarLinkClickHandler(this)))
        secondaryViewModel.navigationEvent.observe(viewLifecycleOwner, Observer(SidebarRefreshHandler(this)))
        secondaryViewModel.loginRequired.observe(viewLifecycleOwner, Observer(ToggleSettingHandler(this)))
        secondaryViewModel.refereeState.observe(viewLifecycleOwner, Observer(UpdateNavLayerLambda(this)))

        // Must run before the wallet click listeners below can fire, because those handlers reach
        // the launcher through this fragment.
        lifecycleHelper = fragmentBridge.walletNavigator
        lifecycleHelper.bindLifecycle(viewLifecycleOwner)

        walletItemView.setWalletItemClickListener(NavigationEventForwarder(this))
        binding.frequentlyUsedView.setOnWalletItemClick(NavigationEventRelay(this))

        (binding.root.findViewById<View>(R.id.activity_main_toolbar) as Toolbar).apply {

            // Zeroes the start insets and keeps the current end inset, so the custom view can
            // start at the left edge.
            setContentInsetStartWithNavigation(0)
            setContentInsetsRelative(0, contentInsetEnd)
            (activity as NavigationPageActivity).setSupportActionBar(this)

            // Both tint arguments resolve the same sub-theme colour from the navigation icon
            // background setting, with the default sub theme colour as fallback.
            navigationIcon = TintUtils.createTintedDrawable(
                CoreR.drawable.ico_chevron_left,
                ThemeColorManager.getInstance()
                    .getSubThemeColorRes(ThemeColors.getNaviIconBgColor(), CoreR.color.default_sub_theme_color),
                ThemeColorManager.getInstance()
                    .getSubThemeColorRes(ThemeColors.getNaviIconBgColor(), CoreR.color.default_sub_theme_color)
            )
            setTitleTextColor(
                ThemeColorManager.getInstance()
                    .getSubThemeColorRes(ThemeColors.getNaviFontColor(), CoreR.color.default_sub_theme_color)
            )
            setBackgroundColor(
                ThemeColorManager.getInstance()
                    .getMainThemeColorRes(ThemeColors.getNaviBgColor(), CoreR.color.default_main_theme_color)
            )

            (activity as NavigationPageActivity).setActionBarWithCustomViewMatchParent(walletItemView)

            // The argument 2 is passed unchanged to NavigationClickListener.
            setNavigationOnClickListener(NavigationClickListener(this@MultiLayerNavigationFragment, 2))
        }

        // The first arguments say whether language switching is on with more than one filtered
        // language, and the second whether currency switching is on with more than one filtered
        // currency.
        sidebarViewModel.loadFirstLayer(
            hasMultipleEInvoiceCarriers(),
            hasMultipleMemberBarCodes()
        )

        binding.composeView.apply {
            // Disposes the composition when the view tree's lifecycle is destroyed, which ties it
            // to the fragment view rather than to the window.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setNyThemeContentView {
                Row(
                    verticalAlignment = Alignment.Top, horizontalArrangement = Arrangement.Start
                ) {
                    // Before the first layer loads this value is null, and an empty
                    // SidebarFirstLayerData is drawn instead.
                    val data = sidebarViewModel.firstLayerLiveData.observeAsState().value
                    SideBarFirstLayer(
                        sidebarViewModel.firstVisibleStatus(),
                        data ?: SidebarFirstLayerData(),
                        Modifier
                            .weight(0.28f)
                            .fillMaxHeight(),
                        FirstLayerItemSelector(sidebarViewModel),
                        FirstLayerVisibleStatusSetter(sidebarViewModel)
                    )

                    // Receives State objects instead of plain values, so the content screen
                    // re-reads content and coupon state itself as they change.
                    SideBarContentScreen(
                        secondaryViewModel.content.observeAsState(),
                        secondaryViewModel.mutableCouponState.observeAsState(),
                        ContentInitStatusGetter(secondaryViewModel),
                        ContentItemSelector(secondaryViewModel),
                        ContentVisibleStatusSetter(secondaryViewModel),
                        Modifier
                            .weight(0.72f)
                    )
                }
            }
        }

        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // True only when the loaded list has a NormalItem whose action is a DialogAction of the
        // member barcode type. A null layer or list gives false.
        val hasMemberBarCode = sidebarViewModel.firstLayerLiveData.value?.itemList?.any {
            (it as? SidebarItem.NormalItem)?.action?.let { action ->
                action is SidebarAction.DialogAction && action.dialogType == DialogType.MemberBarCode
            } == true
        } == true
        // Same check for the e-invoice barcode dialog item.
        val hasEInvoiceBarCode = sidebarViewModel.firstLayerLiveData.value?.itemList?.any {
            (it as? SidebarItem.NormalItem)?.action?.let { action ->
                action is SidebarAction.DialogAction && action.dialogType == DialogType.EInvoiceBarCode
            } == true
        } == true

        // Compares what config says should appear with what is loaded. For example, if barcodes
        // are shown and a member card barcode exists (expected true) but hasMemberBarCode is
        // false, the mismatch forces a reload in the else branch.
        if (((ConfigManager.isShowBarcode() && (ConfigManager.hasOuterMemberCode() || ConfigManager.hasMemberCardBarcode())) == hasMemberBarCode) &&
            (ConfigManager.isEInvoiceEnabled() && ConfigManager.eInvoiceCarrierEnabled.value) == hasEInvoiceBarCode) {
            // When the layer matches config, a reload happens only if SidebarStatus is enabled:
            // the layer is cleared, reloaded, and the flag is turned off so later resumes skip
            // this.
            if (SidebarStatus.create().isEnabled()) {
                sidebarViewModel.updateFirstLayer(
                    emptyList(),
                    null
                )
                sidebarViewModel.loadFirstLayer(
                    hasMultipleEInvoiceCarriers(),
                    hasMultipleMemberBarCodes()
                )
                SidebarStatus.create().setEnabled(false)
            }
        } else {
            // Both flags are computed before SidebarStatus is reset, and then the first layer is
            // reloaded with them.
            val hasMultipleEInvoiceCarriers = hasMultipleEInvoiceCarriers()
            val hasMultipleMemberBarCodes = hasMultipleMemberBarCodes()
            SidebarStatus.create().reset()
            sidebarViewModel.loadFirstLayer(
                hasMultipleEInvoiceCarriers,
                hasMultipleMemberBarCodes
            )
        }
    }

    /**
     * Returns true only when language switching is enabled and the filtered language list has more
     * than one entry. Otherwise it returns false.
     */
    private fun hasMultipleEInvoiceCarriers(): Boolean {
        val languageSettings = LanguageSettings(ResourceProviderHolder.getInstance().getContext())
        if (languageSettings.isSwitchLangEnable) {
            val list =
                LocaleCurrencyHelper.filterLanguages(languageSettings)
            if (list.size > 1) {
                return true
            }
        }
        return false
    }

    /**
     * Returns true only when currency switching is enabled and the filtered currency list has more
     * than one entry. Otherwise it returns false.
     */
    private fun hasMultipleMemberBarCodes(): Boolean {
        val languageSettings = LanguageSettings(ResourceProviderHolder.getInstance().getContext())
        if (languageSettings.isSwitchCurrencyEnable) {
            val list =
                LocaleCurrencyHelper.filterCurrencies(languageSettings)
            if (list.size > 1) {
                return true
            }
        }
        return false
    }

    companion object {
        /** Read by the dialog click listener of the referee dialog (ForceResetDialogClickListener). */
        const val DEFAULT_INDEX = 0
    }
}
