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
import app.dialogs.AlertDialogHelper
import app.R
import auth.LoginState
import app.barcode.BarcodeDialogHelper
import com.torlanix.base.config.AppConfig
import com.torlanix.base.router.args.LocationRefereeListFragmentArgs
import com.torlanix.base.router.args.VerifyPhoneOnlyActivityArgs
import com.torlanix.data.model.customui.type.CustomUIScreenType
import com.torlanix.navigationpage.NavigationPageActivity
import app.ui.AppUtils
import com.torlanix.utils.DialogUtils
import com.torlanix.utils.LinkChecker
import compose.setThemedContent
import core.R as CoreR
import app.shophome.CyteRoPreferences
import app.localization.LocaleCurrencyHelper
import app.customui.topbar.CustomUITopBarView
import app.binding2.FrequentlyUsedBinding
import deeplink.DeepLinkResolverHolder
import dialog.DefaultDialogClickListener
import sidebar4.SidebarItem
import listener.FragmentClickListener
import member.MemberBarCodeInfo
import app.navigation5.DialogType
import app.navigation5.SidebarAction
import app.navigation5.SidebarFirstLayerData
import navigation.ActionObserver
import navigation.ForwardFinishActivityObserver
import navigation.FragmentNavigator
import navigation.LoadingControlObserver
import navigation.LoginObserver
import app.category.salepage.NavigationClickListener
import navigation.RefreshMultiLayerObserver
import navigation.SetupMainScreenObserver
import navigation.ShowDialogObserver
import navigation.ShowHeaderObserver
import navigation.ShowItemStrObserver
import navigation.ShowQrObserver
import navigation.ShowResultEmptyViewObserver
import navigation.ShowScreenLayerObserver
import navigation.ShowSecondaryScreenObserver
import navigation.ShowSidebarObserver
import navigation.SideBarContentScreen
import navigation.SideBarFirstLayer
import navigation.StartNavControlObserver
import navigation.ToggleExpandObserver
import navigation.UpdateItemsObserver
import navigation.UpdateViewToFavoriteObserver
import talvirel.SharedPreferencesWrapper
import provider.AppObjects
import app.routing.RouteMetaFactory
import routes.ActivityRoutes
import routing.AppDeepLinkResolver
import app.settings.LanguageSettings
import app.share.NavTarget
import share.ShareHelper
import share.ShareLinkCreator
import app.share.ShareQrDialog
import app.sidebar.MultiLayerContentViewModel
import sidebar.MultiLayerNavigationViewModel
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
import web.WebNavigator

class MultiLayerNavigationFragment : Fragment() {

    lateinit var lifecycleHelper: WalletLauncher

    /**
     * Both view models share one factory, which is built lazily because it needs requireContext()
     * and so can only be touched once the fragment is attached.
     */
    private val sidebarViewModel by viewModels<MultiLayerNavigationViewModel> { sidebarRepository }
    private val secondaryViewModel by viewModels<MultiLayerContentViewModel> { sidebarRepository }

    /**
     * The binding is inflated without a parent and reused for the fragment's lifetime, and
     * onCreateView returns its root.
     */
    private val binding by lazy {
        FrequentlyUsedBinding.inflate(layoutInflater, null, false)
    }

    private val sidebarRepository by lazy {
        NavigationViewModelFactory(
            SidebarRepo(),
            CyteRoPreferences(requireContext().applicationContext),
            SharedPreferencesWrapper(requireContext().applicationContext),
            SidebarItemsProvider(SidebarItemCreator(requireContext()))
        )
    }

    private val walletItemView by lazy {
        CustomUITopBarView(
            requireContext(),
            CustomUIScreenType.SideBar
        )
    }

    private val fragmentBridge = FragmentWalletLauncherProvider(this)

    fun openLink(url: String) {
        val resolver = DeepLinkResolverHolder.resolver
        if (resolver != null) {
            // Resolution order: a deep-link action wins, then internal URLs open in the in-app web
            // view, and anything else opens externally. When no resolver is registered, the URL is
            // ignored.
            val action = (resolver as AppDeepLinkResolver).resolve(url)
            if (action != null) {
                action.open(activity)
            } else if (LinkChecker.isInternalUrl(url)) {
                WebNavigator.openInternal(activity, url)
            } else {
                AppUtils.openExternalUrl(context, url, false)
            }
        }
    }

    fun showRefereeInfo(refereeState: SidebarRefereeInfo) {
        // A bound referee is shown in a dialog, while without one the user is sent to the referee
        // list. The dialog appears only when a location name is present, and otherwise nothing is
        // shown.
        if (refereeState.refereeInfo.isHasRefereeMan) {
            var title = AppConfig.getRefereeTitle()
            // A blank configured title falls back to the default referee string.
            if (title.isBlank()) {
                title = getString(R.string.referee)
            }
            val refereeInfo = refereeState.refereeInfo
            val locationName = refereeInfo.locationName
            if (locationName != null) {
                // The format differs by how the referee was bound. Both formats take the location
                // name first and the referee name second.
                val format = if (refereeInfo.isRefereeManBindFromGuid) {
                    getString(R.string.setting_referee_msg4)
                } else {
                    getString(R.string.setting_referee_msg2)
                }
                val message = String.format(format, locationName, refereeInfo.name)
                DialogUtils.showDialog(context, DefaultDialogClickListener(1), null, title, message, null, null)
            }
        } else {
            RouteMetaFactory.create(
                "com.torlanix.base.router.args.LocationRefereeListFragment",
                LocationRefereeListFragmentArgs(refereeState.refereeListKey).toBundle()
            ).navigate(context, null)
        }
    }

    fun handleDialogAction(type: DialogType) {
        when (type) {
            DialogType.ShareAppWithQRCode -> ShareQrDialog(requireActivity()).show()
            DialogType.ShareApp -> {
                ShareHelper.Builder(requireContext())
                val link = ShareLinkCreator().createLink(NavTarget.Home, "")
                sidebarViewModel.createShortLink(link)
            }
            DialogType.MemberBarCode -> {
                val barCodeInfo = MemberBarCodeInfo(requireContext())
                // The barcode is shown only when both the code and its type are present. Otherwise
                // a logged-in user who still needs phone verification is sent to verify, and
                // anyone else is asked to log in.
                if (barCodeInfo.barCode.isNotEmpty() && barCodeInfo.barCodeType.isNotEmpty()) {
                    BarcodeDialogHelper().showMemberBarCode(requireActivity())
                } else if (LoginState.isLoggedIn() && AppConfig.isPhoneVerificationRequired()) {
                    ActivityRoutes.verifyPhoneOnlyActivity(VerifyPhoneOnlyActivityArgs(false))
                        .navigate(requireContext(), null)
                } else {
                    AlertDialogHelper.showLoginAlert(
                        requireContext(),
                        getString(R.string.sidebar_item_member_barcode),
                        getString(R.string.alertdialog_message_login_and_fill_data),
                        null
                    )
                }
            }
            DialogType.EInvoiceBarCode -> {
                val barCodeInfo = MemberBarCodeInfo(requireContext())
                // An empty barcode type is taken to mean no member data, so a login prompt is
                // shown. An empty carrier means a barcode cannot be shown yet, so the carrier
                // setup dialog opens instead.
                if (barCodeInfo.barCodeType.isNotEmpty()) {
                    if (barCodeInfo.eInvoiceCarrier == "") {
                        BarcodeDialogHelper().showEInvoiceCarrierSetup(requireActivity(), null)
                    } else {
                        BarcodeDialogHelper().showEInvoiceBarCode(requireActivity())
                    }
                } else {
                    AlertDialogHelper.showLoginAlert(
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
        // Every observer is bound to viewLifecycleOwner, so events stop when the view is destroyed
        // and are not delivered twice after the view is recreated.
        sidebarViewModel.dialogEvent.observe(viewLifecycleOwner, ShowDialogObserver(this))

        sidebarViewModel.headerEvent.observe(viewLifecycleOwner, ShowHeaderObserver(this))
        sidebarViewModel.screenLayerEvent.observe(viewLifecycleOwner, ShowScreenLayerObserver(this))
        sidebarViewModel.itemsUpdated.observe(viewLifecycleOwner, UpdateItemsObserver(this))
        sidebarViewModel.loginEvent.observe(viewLifecycleOwner, LoginObserver)
        sidebarViewModel.showSidebar.observe(viewLifecycleOwner, ShowSidebarObserver(this))
        sidebarViewModel.refreshMultiLayer.observe(viewLifecycleOwner, RefreshMultiLayerObserver(this))
        sidebarViewModel.showQr.observe(viewLifecycleOwner, ShowQrObserver(this))
        sidebarViewModel.showSecondaryScreen.observe(viewLifecycleOwner, ShowSecondaryScreenObserver(this))
        sidebarViewModel.finishActivity.observe(viewLifecycleOwner, ForwardFinishActivityObserver(this))

        // for content
        secondaryViewModel.action.observe(viewLifecycleOwner, ActionObserver(this))
        secondaryViewModel.loadingControl.observe(viewLifecycleOwner, LoadingControlObserver(this))
        secondaryViewModel.toggleExpand.observe(viewLifecycleOwner, ToggleExpandObserver(this))
        secondaryViewModel.showResultEmptyView.observe(viewLifecycleOwner, ShowResultEmptyViewObserver(this))
        secondaryViewModel.favoriteUpdate.observe(viewLifecycleOwner, UpdateViewToFavoriteObserver(this))
        secondaryViewModel.startNavControl.observe(viewLifecycleOwner, StartNavControlObserver(this))
        secondaryViewModel.mainScreenSetup.observe(viewLifecycleOwner, SetupMainScreenObserver(this))
        secondaryViewModel.itemString.observe(viewLifecycleOwner, ShowItemStrObserver(this))

        // The wallet launcher must be bound to the view lifecycle before the click listeners below
        // can use it.
        lifecycleHelper = fragmentBridge.walletNavigator
        lifecycleHelper.bindLifecycle(viewLifecycleOwner)

        walletItemView.setWalletItemClickListener(NavigationClickListener(this))
        binding.frequentlyUsedView.setOnWalletItemClick(FragmentNavigator(this))

        (binding.root.findViewById<View>(R.id.activity_main_toolbar) as Toolbar).apply {

            // The title and custom view sit flush with the navigation icon. Only the start insets
            // are zeroed, and the current end inset is kept.
            setContentInsetStartWithNavigation(0)
            setContentInsetsRelative(0, contentInsetEnd)
            (activity as NavigationPageActivity).setSupportActionBar(this)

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

            setNavigationOnClickListener(FragmentClickListener(this@MultiLayerNavigationFragment, 2))
        }

        // This is the first load, which passes whether more than one carrier or barcode exists so
        // the items can be built for that case.
        sidebarViewModel.loadSidebar(
            hasMultipleEInvoiceCarriers = hasMultipleEInvoiceCarriers(),
            hasMultipleMemberBarCodes = hasMultipleMemberBarCodes()
        )

        binding.sidebarComposeView.apply {
            // The composition is disposed together with the view tree, matching the view-scoped
            // observers above.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setThemedContent {
                Row(
                    verticalAlignment = Alignment.Top, horizontalArrangement = Arrangement.Start
                ) {
                    val data = sidebarViewModel.firstControl.observeAsState().value
                    SideBarFirstLayer(
                        sidebarViewModel.firstVisibleStatus(),
                        data ?: SidebarFirstLayerData(),
                        Modifier
                            .weight(0.28f)
                            .fillMaxHeight(),
                        FirstLayerItemSelector(sidebarViewModel),
                        FirstLayerVisibleStatusSetter(sidebarViewModel)
                    )

                    SideBarContentScreen(
                        secondaryViewModel.content.observeAsState(),
                        secondaryViewModel.contentStatus.observeAsState(),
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
        // This is true only if some NormalItem in the loaded first layer opens the MemberBarCode
        // dialog. Non-normal items and null data count as absent.
        val hasMemberBarCode = sidebarViewModel.firstControl.value?.items?.any {
            (it as? SidebarItem.NormalItem)?.action?.let { action ->
                action is SidebarAction.DialogAction && action.type == DialogType.MemberBarCode
            } == true
        } == true
        // This checks the same way as above, for an item that opens the EInvoiceBarCode dialog.
        val hasEInvoiceBarCode = sidebarViewModel.firstControl.value?.items?.any {
            (it as? SidebarItem.NormalItem)?.action?.let { action ->
                action is SidebarAction.DialogAction && action.type == DialogType.EInvoiceBarCode
            } == true
        } == true

        // Rebuild the sidebar from scratch when the feature flags no longer match what the loaded
        // items show. For example, member barcode enabled in config but no MemberBarCode dialog
        // item in firstControl means the list is stale. Before the first load finishes,
        // firstControl is null, so both has* values are false.
        if ((AppConfig.isMemberBarCodeEnabled() == hasMemberBarCode) &&
            (AppConfig.isEInvoiceEnabled() && AppConfig.eInvoiceBarCodeEnabled.value) == hasEInvoiceBarCode) {
            // When the flags still match the items, the list reloads only if SidebarStatus asks
            // for it. The flag is then cleared so the next resume does not reload again.
            if (SidebarStatus.getInstance().isRefreshNeeded()) {
                // The items are emptied before reloading so the old entries are not shown while
                // the new load runs.
                sidebarViewModel.updateItems(
                    emptyList(),
                    null
                )
                sidebarViewModel.loadSidebar(
                    hasMultipleEInvoiceCarriers = hasMultipleEInvoiceCarriers(),
                    hasMultipleMemberBarCodes = hasMultipleMemberBarCodes()
                )
                SidebarStatus.getInstance().setRefreshNeeded(false)
            }
        } else {
            // The carrier and barcode counts are read before SidebarStatus is reset. loadSidebar
            // then gets values taken from the current language settings.
            val hasMultipleEInvoiceCarriers = hasMultipleEInvoiceCarriers()
            val hasMultipleMemberBarCodes = hasMultipleMemberBarCodes()
            SidebarStatus.getInstance().reset()
            sidebarViewModel.loadSidebar(
                hasMultipleEInvoiceCarriers = hasMultipleEInvoiceCarriers,
                hasMultipleMemberBarCodes = hasMultipleMemberBarCodes
            )
        }
    }

    /**
     * This returns true only when the carrier feature is enabled and more than one carrier is
     * listed. A list of zero or one gives false.
     */
    private fun hasMultipleEInvoiceCarriers(): Boolean {
        val languageSettings = LanguageSettings(AppObjects.getInstance().getProviderAppContext())
        if (languageSettings.isEInvoiceCarrierEnabled()) {
            val list =
                LocaleCurrencyHelper.getEInvoiceCarriers(languageSettings)
            if (list.size > 1) {
                return true
            }
        }
        return false
    }

    /**
     * This returns true only when the member barcode list is enabled and holds more than one
     * entry.
     */
    private fun hasMultipleMemberBarCodes(): Boolean {
        val languageSettings = LanguageSettings(AppObjects.getInstance().getProviderAppContext())
        if (languageSettings.isMemberBarCodeListEnabled) {
            val list =
                LocaleCurrencyHelper.getMemberBarCodes(languageSettings)
            if (list.size > 1) {
                return true
            }
        }
        return false
    }

}
