/*
 * Hosts the sidebar as a fragment: a RecyclerView fed by NavigationPageViewModel's item list,
 * where taps become navigation, dialogs, or in-place expanding and collapsing of sub-items. Item
 * lists flow from the view model through LiveData observers registered in onViewCreated into
 * SidebarAdapter. The adapter's listeners, installed in onStart, call back into the view model and
 * into navigateByName, which maps a target name to an ActivityAction. onResume compares the
 * barcode and e-invoice items on screen with current settings and then either does a flag-gated
 * reload or a full reset. onStop saves expanded rows, scroll position and selection into
 * SidebarStateHolder.
 */
package com.torlanix.navigationpage

import android.animation.ValueAnimator
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar

import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintSet
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager

import app.binding2.RecyclerImageBinding
import app.location.AccountGate
import app.resource.ids.ColorRes2
import app.promotion.StringRes2
import app.wallet.ui.IdResources
import app.login.StringIds
import app.wallet.FragmentWalletLauncherProvider
import app.wallet.WalletLauncher
import app.sidebar.NavigationPageViewModel
import app.sidebar.NavigationArgs
import app.sidebar.NavigationViewModelFactory
import app.sidebar.PageChangeListener
import app.sidebar.PageSelectListener
import app.sidebar.GoToTopClickListener
import app.sidebar.GoToTopScrollListener
import app.sidebar.CurrencyToggleListener
import app.sidebar.ProgressVisibilityListener
import app.sidebar.RefereeBindingListener
import app.sidebar.RefereeInfoLambda
import app.sidebar.ItemRefreshLambda
import app.sidebar.ShowRefereeLambda
import app.sidebar.ShareAppLambda
import app.sidebar.UpdateListLambda
import app.sidebar.ResetExpandedPositionsLambda
import app.sidebar.RestoreExpandedPositionsLambda
import app.sidebar.HomeLinkCoroutine
import app.sidebar.SidebarItemCreator
import app.sidebar.SidebarItemsProvider
import sidebar2.SidebarAdapter
import sidebar2.SidebarRepo
import sidebar2.SidebarStateHolder
import sidebar2.SidebarStatus
import sidebar.SideBarBarcodeItem
import sidebar.SideBarEInvoiceItem
import sidebar.SideBarItem
import app.memberprofile.BrivaNorPreferences
import app.barcode.BarcodeDialogHelper
import app.dialogs.AlertDialogHelper
import app.share.ShareQrDialog
import app.navigation2.ContentFragmentNavigation
import app.navigation2.UrlNavigation
import app.navigation3.IntentNavigator
import app.navigation3.PageRoutes
import app.routing.RouteMetaFactory
import app.router.routes.ContentRedirectRoutes
import app.modules.ModuleHolder
import app.modules.ModuleRegistry
import app.coupon.CouponPage
import app.message.MessageType
import app.notify.settings.NotifyEmailSettings
import app.localization.LocaleCurrencyHelper
import app.settings.LanguageSettings
import app.resources.ResourceProviderHolder
import app.shophome.CyteRoPreferences
import app.salepage3.createStateIconDrawable
import app.salepage3.ThemeColorManager
import app.salepage3.ThemeColors
import app.customui.topbar.CustomUITopBarView
import app.search3.CouponSelectorClickListener
import talvirel.SharedPreferencesWrapper
import analytics.AnalyticsTracker
import router.RouteNavigationAction
import app.navigation.ActivityAction
import com.torlanix.base.config.ConfigManager
import com.torlanix.base.router.args.O2OLocationListFragmentArgs
import com.torlanix.base.router.args.VerifyPhoneOnlyActivityArgs
import com.torlanix.base.router.args.coupon.CouponRouteBuilder
import com.torlanix.activity.ActivityDetailActivity
import com.torlanix.activity.NyBaseDrawerActivity
import com.torlanix.category.TelreMexFragment
import com.torlanix.category.salepagelisthistory.TelreMexHistoryFragment
import com.torlanix.data.model.customui.type.CustomUIScreenType
import com.torlanix.data.model.cytero.v2.CouponType
import com.torlanix.fanpage.FanPageFragment
import com.torlanix.invitecode.InviteCodeFragment
import com.torlanix.brivanor.v3.BrivaNorFragmentV3
import com.torlanix.notify.NotifyTabFragment
import com.torlanix.pelsato.newlocation.O2OLocationListFragment
import com.torlanix.reward.RewardPointListFragment
import com.torlanix.settings.SettingsFragment
import com.torlanix.settings.referee.LocationRefereeListFragment
import com.torlanix.shopinformation.ShopInformationTabFragment
import com.torlanix.switchCurrency.SwitchCurrencyFragment
import com.torlanix.switchlang.SwitchLangFragment
import com.torlanix.trace.TraceTelreMexFragment
import com.torlanix.utils.AppNavigator
import com.torlanix.utils.AppUtils
import com.torlanix.utils.NotifyMessageParser
import com.torlanix.web.FanPageWebFragment
import com.torlanix.web.WebViewContentActivity

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The adapter, navigation target and view model are created with the fragment and outlive its
 * view. binding and linearLayoutManager are reassigned in onCreateView and onViewCreated, so they
 * must not be read before those run.
 */
class NavigationPageFragment : Fragment() {
    lateinit var binding: RecyclerImageBinding
    lateinit var linearLayoutManager: LinearLayoutManager
    /**
     * Set from the referee bind flag in onActivityResult after a qualifying login result.
     */
    var refreshOnResume: Boolean = false
    var sidebarHelper: WalletLauncher? = null
    var pendingRefresh: Boolean = false
    /**
     * Lazy, so requireContext is only called on first use; reading it before the fragment is
     * attached throws IllegalStateException. It is built on the application context rather than
     * the activity.
     */
    val loginState: Lazy<NotifyEmailSettings> = lazy {
        NotifyEmailSettings(requireContext().applicationContext)
    }
    var expandAnimator: ValueAnimator? = null
    var collapseAnimator: ValueAnimator? = null

    /**
     * Scoped to this fragment's own ViewModelStore. The factory built here is used only when the
     * store holds no instance yet, and it wires in a fresh SidebarRepo; onResume later reaches
     * that same repo through viewModel.sidebarRepo.
     */
    val viewModel: NavigationPageViewModel by createViewModelLazy(
        viewModelClass = NavigationPageViewModel::class,
        storeProducer = { viewModelStore },
        factoryProducer = {
            val appContext: Context = requireContext().applicationContext
            val prefsWrapper = SharedPreferencesWrapper(appContext)
            val repo = SidebarRepo()
            val sidebarPrefs = CyteRoPreferences(requireContext().applicationContext)
            val creator = SidebarItemCreator(requireContext())
            val itemsProvider = SidebarItemsProvider(creator)
            NavigationViewModelFactory(repo, sidebarPrefs, prefsWrapper, itemsProvider)
        },
    )
    /**
     * Holds the latest tapped target; onNavigate passes in the name, arguments and position and
     * reads them back from the value that update returns.
     */
    val navigateTarget: NavigationArgs = NavigationArgs()
    /**
     * Created with the fragment rather than the view, so its items and expanded positions persist
     * across view recreation; onViewCreated attaches it to each new RecyclerView.
     */
    val sidebarAdapter = SidebarAdapter()
    val sidebarBinder = FragmentWalletLauncherProvider(this)
    /**
     * Looked up from the binding once, on first access, so it must not be read before onCreateView
     * assigns binding.
     */
    val progressBar: Lazy<ProgressBar> = lazy {
        binding.root.findViewById(IdResources.sidebar_progress_bar)
    }
    /**
     * Built once on first access; onViewCreated hands it to the host activity as the action bar's
     * custom view and gives it a PageChangeListener.
     */
    val sideBarView: Lazy<CustomUITopBarView> = lazy {
        CustomUITopBarView(requireContext(), CustomUIScreenType.SideBar)
    }

    /**
     * Maps a sidebar target name to an ActivityAction and runs it against the host activity,
     * returning at once when the fragment is detached. Branches are tried in order, so if a
     * ModuleRegistry value equals one of the class names above it, the earlier branch wins. A name
     * matching nothing yields null and the tap does nothing. Several branches ignore targetArgs
     * entirely.
     */
    fun navigateByName(targetArgs: Bundle, targetName: String) {
        val ctx = activity ?: return
        val action: ActivityAction? = when (targetName) {
            TelreMexFragment::class.java.name -> {
                ContentRedirectRoutes.openContentRedirect(
                    "com.torlanix.base.router.args.TelreMexFragment",
                    targetArgs
                ).let(::RouteNavigationAction)
            }

            SettingsFragment::class.java.name -> {
                ContentFragmentNavigation.of(SettingsFragment::class.java).apply {
                    extras = targetArgs
                }
            }

            FanPageWebFragment::class.java.name -> {
                AppNavigator.buildContentRedirect(FanPageWebFragment::class.java, targetArgs)
            }

            FanPageFragment::class.java.name -> {
                ContentFragmentNavigation.of(FanPageFragment::class.java).apply {
                    extras = targetArgs
                }
            }

            RewardPointListFragment::class.java.name -> {
                ContentFragmentNavigation.of(RewardPointListFragment::class.java).apply {
                    extras = targetArgs
                }
            }

            "CouponListDestinationStore" -> {
                CouponRouteBuilder(requireContext()).routeForTab(
                    tab = CouponPage.CouponList,
                    couponType = CouponType.Store
                ).let(::RouteNavigationAction)
            }

            // Ignores targetArgs and builds fresh arguments that carry the configured shop id as
            // an Int.
            O2OLocationListFragment::class.java.name -> {
                val args = O2OLocationListFragmentArgs(
                    ConfigManager.getShopId().toInt()
                ).toBundle()
                ContentRedirectRoutes.openContentRedirect(
                    "com.torlanix.base.router.args.O2OLocationListFragment",
                    args
                ).let(::RouteNavigationAction)
            }

            BrivaNorFragmentV3::class.java.name -> {
                ContentRedirectRoutes.openContentRedirect(
                    "com.torlanix.base.router.args.BrivaNorFragmentEntryV3"
                ).let(::RouteNavigationAction)
            }

            TraceTelreMexFragment::class.java.name -> {
                AppNavigator.openTraceListFirstTab()
            }

            NotifyTabFragment::class.java.name -> {
                AppNavigator.navigateToNotifyTab(MessageType.NormalMessage)
            }

            TelreMexHistoryFragment::class.java.name -> {
                AppNavigator.openTraceListSecondTab()
            }

            InviteCodeFragment::class.java.name -> {
                ContentRedirectRoutes.openContentRedirect(
                    "com.torlanix.base.router.args.InviteCodeFragment"
                ).let(::RouteNavigationAction)
            }

            ShopInformationTabFragment::class.java.name -> {
                ContentFragmentNavigation.of(ShopInformationTabFragment::class.java).apply {
                    extras = targetArgs
                }
            }

            ModuleRegistry.appStartupHook.name -> {
                RouteMetaFactory.hotSaleRankingActivityRoute()
                    .let(::RouteNavigationAction)
            }

            // Matched against the promotion handler's URL, which is read on each call, not against
            // a class name.
            ModuleRegistry.promotionHandler.getUrl() -> {
                CouponRouteBuilder(requireContext()).routeForTab(
                    tab = CouponPage.CouponList,
                    couponType = CouponType.All
                ).let(::RouteNavigationAction)
            }

            ModuleRegistry.brivaNorTabSource.selectedTag -> {
                PageRoutes.promotionListRoute()
            }

            // Builds an intent from a scheme string resource and forwards targetArgs as its
            // extras.
            ModuleRegistry.appInitializer.appKey -> {
                IntentNavigator.IntentNavigatorBuilder(
                    PageRoutes.resources.getString(StringRes2.scheme_infomodule_list)
                ).apply {
                    this.extras = targetArgs
                }.build()
            }

            SwitchLangFragment::class.java.name -> {
                ContentFragmentNavigation.of(SwitchLangFragment::class.java).apply {
                    extras = targetArgs
                }
            }

            SwitchCurrencyFragment::class.java.name -> {
                ContentFragmentNavigation.of(SwitchCurrencyFragment::class.java).apply {
                    extras = targetArgs
                }
            }

            else -> {
                null
            }
        }
        // action is null when no branch matched, so unknown names are dropped without any error.
        action?.navigate(ctx)
    }

    /**
     * Only hides the host's progress bar, and only when the context is a NyBaseDrawerActivity;
     * with any other host, or when detached, it does nothing. It is called after dialogs and
     * reloads to undo the progress bar that onNavigate shows.
     */
    fun closeDrawer() {
        (context as? NyBaseDrawerActivity)?.hideProgressBar()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 判斷是是否成功登入，成功登入後執行 refreshSidebar
        if (requestCode == 1233 && loginState.value.isNewRefereeLogin && AccountGate.hasLoginSession()) {
            // Records whether the new login bound a referee, then asks the view model to re-check
            // referee status with true.
            refreshOnResume = loginState.value.isNewRefereeBindMan
            viewModel.checkRefereeMan(true)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // Reassigned on each view creation, which is why binding is lateinit rather than set once.
        binding = RecyclerImageBinding.inflate(inflater, container, false)
        // Binds the wallet navigator to the view lifecycle, not the fragment's, and keeps it in
        // sidebarHelper.
        sidebarHelper = sidebarBinder.walletNavigator.apply { bindLifecycle(viewLifecycleOwner) }

        return binding.root
    }

    override fun onResume() {
        super.onResume()

        // 條碼或電子發票項目與目前設定不一致時重新載入側邊欄
        val showBarcode = NavigationPageViewModel.isStoreLocationMode()
        val hasBarcodeItem = sidebarAdapter.items?.any { it is SideBarBarcodeItem } == true
        if (showBarcode == hasBarcodeItem) {
            val shouldShowEInvoice = NavigationPageViewModel.isRefereeFeatureOn()
            val hasEInvoiceItem = sidebarAdapter.items?.any { it is SideBarEInvoiceItem } == true
            if (shouldShowEInvoice == hasEInvoiceItem) {
                // When both item kinds already match settings, a reload happens only if
                // SidebarStatus is enabled. The flag is then switched off, so the next resume does
                // not reload again.
                val createSidebar = SidebarStatus.Factory.create()
                if (createSidebar.isEnabled()) {
                    viewModel.sidebarRepo.resetLoadState()
                    viewModel.buildSidebarItems(
                        hasMultipleStoreCards(),
                        hasMultipleMemberCards(),
                    )
                    viewModel.fetchSidebarData()
                    SidebarStatus.Factory.create().setEnabled(false)
                }
                closeDrawer()
                return
            }
        }

        // Reached when the barcode or e-invoice item no longer matches settings. The whole sidebar
        // state is reset and reloaded, with the language check passed first and the currency check
        // second, as in onViewCreated.
        viewModel.resetSidebarStateAndReload(
            hasMultipleStoreCards(),
            hasMultipleMemberCards(),
        )
        closeDrawer()
    }

    override fun onStart() {
        super.onStart()
        // Listeners are installed on every start, after onViewCreated has attached the adapter to
        // the RecyclerView.
        sidebarAdapter.setWalletListener(PageSelectListener(this))
        sidebarAdapter.setOnItemListener(object : SidebarAdapter.ItemListener {
            // Collapses an expanded parent, where moveItemPosition is the number of child rows to
            // drop. Each removeAt(position + 1) shifts the next child into that index, so the loop
            // removes a contiguous run. For example, position 2 with 3 children removes indexes 3,
            // 4 and 5, then reports removal of 3 rows from index 3.
            override fun onItemMoved(position: Int, moveItemPosition: Int) {
                val sidebarList = viewModel.sideBarItems.value
                val parentItem = sidebarList?.get(position)
                parentItem?.expend = false
                var i = 0
                while (i < moveItemPosition) {
                    sidebarList?.removeAt(position + 1)
                    i++
                }
                sidebarAdapter.notifyItemRangeRemoved(position + 1, moveItemPosition)

                val start = position
                // Rebinds every row from the parent to the end, since every row after the removed
                // run has a new position.
                val itemCount = sidebarAdapter.itemCount - position
                sidebarAdapter.notifyItemRangeChanged(start, itemCount)
            }

            override fun onItemSelected(
                position: Int,
                selectedItem: SideBarItem,
                subItemList: List<SideBarItem>,
                currentParentLevel: Int
            ) {
                // The insertion notice assumes expandItem places subItemList directly after
                // position. For example, a tap at 4 with 3 sub-items reports rows 5 to 7 as
                // inserted and then rebinds from 4 to the end.
                viewModel.expandItem(
                    itemPosition = position,
                    itemType = sidebarAdapter.getItemViewType(position),
                    itemList = subItemList
                )
                sidebarAdapter.notifyItemRangeInserted(position + 1, subItemList.size)
                val start = position
                val itemCount = sidebarAdapter.itemCount - position
                sidebarAdapter.notifyItemRangeChanged(start, itemCount)
            }

            override fun onCompleted() {
            }
        })
        sidebarAdapter.setOnNavigationListener(object : SidebarAdapter.NavigationListener {
            override fun onNavigate(position: Int, targetName: String, args: Bundle?) {
                // A null args becomes an empty Bundle, so later branches can read navigationArgs
                // without null checks.
                val updateTarget = navigateTarget.update(targetName, args ?: Bundle(), position)
                // These five names open dialogs or do no navigation, so they skip showing the
                // host's progress bar; every other name shows it.
                if (targetName != "NonNavigation" && targetName != "ShareDialog" && targetName != "BarcodeDialog" && targetName != "ShareWithBadge" && targetName != "EInvoiceCarrierDialog") {
                    (this@NavigationPageFragment.context as? NyBaseDrawerActivity)?.progressBar?.visibility =
                        View.VISIBLE
                }
                val pos = updateTarget.position
                val name = updateTarget.name
                val navigationArgs = updateTarget.args
                // Indexes the adapter's list directly with the stored position, so pos must be
                // valid for the list currently shown.
                val selectItem = sidebarAdapter.items[pos]
                // 如果選中沒有下一層選單代表是要跳頁，此時需要更新 SELECTED_POSITION 給下次進 drawer 使用
                if (selectItem.nextList.isNullOrEmpty()) {
                    // A parent with sub-items keeps the previous selection; after a leaf tap, the
                    // full rebind redraws the highlight.
                    SidebarAdapter.selectedPosition = pos
                    sidebarAdapter.notifyDataSetChanged()
                }
                // The first few branches call navigateByName with an empty Bundle, so
                // navigationArgs are dropped for those targets.
                when (name) {
                    ModuleRegistry.brivaNorTabSource.selectedTag -> {
                        ModuleRegistry.brivaNorTabSource.selectedTag.let {
                            navigateByName(
                                Bundle(),
                                it
                            )
                        }
                    }
                    ModuleRegistry.promotionHandler.getUrl() -> {
                        navigateByName(
                            Bundle(),
                            ModuleRegistry.promotionHandler.getUrl()
                        )
                    }
                    NotifyTabFragment::class.java.name -> {
                        navigateByName(Bundle(), NotifyTabFragment::class.java.name)
                    }
                    TelreMexHistoryFragment::class.java.name -> {
                        navigateByName(Bundle(), TelreMexHistoryFragment::class.java.name)
                    }
                    InviteCodeFragment::class.java.name -> {
                        navigateByName(Bundle(), InviteCodeFragment::class.java.name)
                    }
                    ActivityDetailActivity::class.java.name -> {
                        // Returns from onNavigate entirely when detached; otherwise navigationArgs
                        // become the started activity's extras.
                        val context = context ?: return
                        val intent =
                            Intent(this@NavigationPageFragment.context, ActivityDetailActivity::class.java)
                        intent.putExtras(navigationArgs)
                        context.startActivity(intent)
                    }
                    "ShareDialog" -> {
                        // Runs on the main dispatcher within the fragment's lifecycleScope, so it
                        // is cancelled when the fragment is destroyed.
                        lifecycleScope.launch(Dispatchers.Main) {
                            HomeLinkCoroutine(this@NavigationPageFragment).invoke()
                        }
                    }
                    "BarcodeDialog" -> {
                        closeDrawer()
                        val brivaNorPreferences = BrivaNorPreferences(requireContext())
                        // The member barcode dialog needs both the card barcode and its type.
                        // Without them, a logged-in user under required phone verification is
                        // routed to verification with false, and anyone else gets a prompt to log
                        // in and fill in data.
                        val hasBarcode =
                            brivaNorPreferences.getCardBarcode().isNotEmpty() && brivaNorPreferences.getBarcodeType().isNotEmpty()
                        if (hasBarcode) {
                            BarcodeDialogHelper().showMemberBarCodeDialog(requireActivity())
                        } else if (AccountGate.hasLoginSession() &&
                            ConfigManager.isPhoneVerificationRequired
                        ) {
                            RouteMetaFactory.verifyPhoneOnlyActivityRoute(
                                VerifyPhoneOnlyActivityArgs(false)
                            )
                                .navigateWithCallback(requireContext(), null)
                        } else {
                            AlertDialogHelper.showTitledDialog(
                                context,
                                getString(StringIds.sidebar_item_member_barcode),
                                getString(StringIds.alertdialog_message_login_and_fill_data),
                                null
                            )
                        }
                    }
                    "EInvoiceCarrierDialog" -> {
                        closeDrawer()
                        val brivaNorPreferences = BrivaNorPreferences(requireContext())
                        // A non-empty barcode type is the gate. With it, an empty carrier opens
                        // the update dialog and a stored carrier is shown; without it, a login
                        // prompt appears.
                        if (brivaNorPreferences.getBarcodeType().isNotEmpty()) {
                            if (brivaNorPreferences.getEinvoiceCarrier().equals("")) {
                                BarcodeDialogHelper().showUpdateEInvoiceCarrierDialog(
                                    requireActivity(),
                                    null
                                )
                            } else {
                                BarcodeDialogHelper().showCarrierDialog(requireActivity())
                            }
                        } else {
                            AlertDialogHelper.showTitledDialog(
                                context,
                                getString(StringIds.e_invoice_carrier_title),
                                getString(StringIds.back_in_stock_management_page_login),
                                null
                            )
                        }
                    }
                    WebViewContentActivity::class.java.name -> {
                        val context = context ?: return
                        val intent =
                            Intent(this@NavigationPageFragment.context, WebViewContentActivity::class.java)
                        intent.putExtras(navigationArgs)
                        context.startActivity(intent)
                    }
                    "sidebaraddLine" -> {
                        // Returns from onNavigate when detached. Nothing happens unless the
                        // onlineCRMCode key exists; its stored string is appended to a fixed URL
                        // prefix and opened through UrlNavigation.
                        val activity = activity ?: return
                        val sharedPrefs = SharedPreferencesWrapper(activity).prefs
                        if (sharedPrefs.contains("com.torlanix.shop.onlineCRMCode")) {
                            val onlineCRMCode =
                                sharedPrefs.getString("com.torlanix.shop.onlineCRMCode", "")
                            val lineCrmUrl = "https://line.naver.jp/ti/p/" + onlineCRMCode
                            UrlNavigation(lineCrmUrl).navigate(context)
                        }
                    }
                    LocationRefereeListFragment::class.java.name -> {
                        closeDrawer()
                        // Hides the progress bar and asks the view model to load the referee
                        // profile with true.
                        viewModel.loadRefereeProfile(true)
                    }
                    "ShareWithBadge" -> {
                        closeDrawer()
                        val dialogFragment = ShareQrDialog(activity)
                        dialogFragment.show()
                    }
                    "CustomSidebar" -> {
                        // A missing or empty custom link does nothing, and so does a null
                        // ModuleHolder.registry. A route resolved by the registry is used first.
                        // Otherwise a ref URL goes to the external opener, which requires the
                        // context to be a FragmentActivity, and any other URL goes to
                        // AppNavigator.openWebUrl with false.
                        val customlinkUrl =
                            navigationArgs.getString("com.torlanix.cms.customlinkurl")
                        if (!customlinkUrl.isNullOrEmpty()) {
                            ModuleHolder.registry?.let {
                                val action = it.resolveUrlRoute(customlinkUrl)
                                when {
                                    action != null -> {
                                        action.navigate(context)
                                    }
                                    NotifyMessageParser.isRefUrl(customlinkUrl) -> {
                                        app.ui.AppUtils.openUrl(context as FragmentActivity, customlinkUrl)
                                    }
                                    else -> {
                                        AppNavigator.openWebUrl(requireContext(), customlinkUrl, false)
                                    }
                                }
                            }
                        }
                    }
                    "NonNavigation" -> {
                        // Items that navigate nowhere still reinitialise config through
                        // AppUtils.initConfig.
                        AppUtils.initConfig()
                    }
                    else -> {
                        // Unlisted names fall through to navigateByName with the item's own
                        // arguments, and do nothing if it has no match either.
                        navigateByName(navigationArgs, name)
                    }
                }
            }

            override fun onTrack(
                currentEventName: String,
                label: String?,
                categoryId: String?,
                subjectId: String?
            ) {
                // Forwards the item's click data unchanged; the fragment adds the localized
                // sidebar string as the fourth argument and null as the fifth.
                AnalyticsTracker.getInstance().trackSideBarItemClick(
                    currentEventName,
                    label,
                    categoryId,
                    this@NavigationPageFragment.getString(StringRes2.fa_sidebar),
                    null,
                    subjectId
                )
            }
        })
    }

    override fun onStop() {
        super.onStop()
        // Writes the expanded rows, first visible position, that row's top offset and the
        // selection into the shared SidebarStateHolder, so they outlive this view.
        SidebarStateHolder.apply {
            pageIds = sidebarAdapter.expandedPositions
            currentPage = linearLayoutManager.findFirstVisibleItemPosition()
            // When the list is empty, the first visible position is RecyclerView.NO_POSITION (-1),
            // no view is found, and the offset falls back to 0. This requires onViewCreated to
            // have set linearLayoutManager.
            pendingCount = linearLayoutManager.findViewByPosition(
                linearLayoutManager.findFirstVisibleItemPosition()
            )?.top ?: 0
            val selectedPosition = SidebarAdapter.selectedPosition
            // A negative selection leaves the previously saved lastPage untouched.
            if (selectedPosition >= 0) {
                lastPage = selectedPosition
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val toolbar = binding.root.findViewById<Toolbar>(IdResources.activity_main_toolbar)
        // Removes the start inset so the custom top-bar view begins at the toolbar's edge, while
        // the end inset is kept.
        toolbar.setContentInsetStartWithNavigation(0)
        toolbar.setContentInsetsRelative(0, toolbar.contentInsetEnd)
        (activity as NavigationPageActivity).setSupportActionBar(toolbar)

        // The navigation icon and title colours come from the theme manager, falling back to the
        // default sub-theme colour; the background falls back to the default main-theme colour.
        val leftIcon = createStateIconDrawable(
            context = context, iconUnchecked = StringRes2.ico_chevron_left

            , textColor = ThemeColorManager.getInstance()
                .getSubThemeColorRes(ThemeColors.getNaviIconBgColor(), ColorRes2.default_sub_theme_color))
        toolbar.navigationIcon = leftIcon

        val textColor = ThemeColorManager.getInstance().getSubThemeColorRes(ThemeColors.getNaviFontColor(),
            ColorRes2.default_sub_theme_color)
        toolbar.setTitleTextColor(textColor)
        toolbar.setBackgroundColor(ThemeColorManager.getInstance().getMainThemeColorRes(ThemeColors.getNaviBgColor(),
            ColorRes2.default_main_theme_color))
        (activity as NavigationPageActivity).setActionBarWithCustomViewMatchParent(this@NavigationPageFragment.sideBarView.value)
        // The navigation button gets a CouponSelectorClickListener that holds this fragment and
        // the value 1.
        toolbar.setNavigationOnClickListener(
            CouponSelectorClickListener(
                this,
                1
            )
        )

        val paddingParam = arguments
        // Only when the caller passes a top padding is the toolbar's top constraint replaced by a
        // connection to the parent top with that margin; otherwise the inflated constraints stay
        // as they are.
        if (paddingParam?.containsKey("bundle.key.top.padding") == true) {
            val topPadding = paddingParam.getInt("bundle.key.top.padding", 0)
            val constraintSet = ConstraintSet()
            constraintSet.clone(binding.rootLayout)
            constraintSet.connect(toolbar.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, topPadding)
            constraintSet.applyTo(binding.rootLayout)
        }

        val imageView = binding.imageView
        val recyclerView = binding.recyclerView
        // A new layout manager is created for each view; onStop reads it to record the scroll
        // position.
        linearLayoutManager = LinearLayoutManager(recyclerView.context)
        recyclerView.layoutManager = linearLayoutManager
        recyclerView.adapter = sidebarAdapter
        // The image view acts as a go-to-top control: the scroll listener receives it, and clicks
        // on it go to GoToTopClickListener.
        recyclerView.addOnScrollListener(
            GoToTopScrollListener(
                this,
                imageView
            )
        )
        binding.imageView.setOnClickListener(GoToTopClickListener(this))

        this@NavigationPageFragment.sideBarView.value.setWalletItemClickListener(
            PageChangeListener(this)
        )
        // Observers are tied to viewLifecycleOwner so they stop with the view, and they are
        // registered before the initial build and fetch below.
        viewModel.isShortLinkLoadingLiveData.observe(viewLifecycleOwner, Observer<Boolean?>(ProgressVisibilityListener(this)))
        viewModel.requireLoginLiveData.observe(viewLifecycleOwner, RefereeBindingListener(this))
        viewModel.refereeInfoLiveData.observe(viewLifecycleOwner, RefereeInfoLambda(this))
        viewModel.refereeToggleEvent.observe(viewLifecycleOwner, ItemRefreshLambda(this))
        viewModel.loginEvent.observe(viewLifecycleOwner, ShowRefereeLambda(this))
        viewModel.shortLink.observe(viewLifecycleOwner) { link -> link?.let(ShareAppLambda(this)) }
        viewModel.sideBarItems.observe(viewLifecycleOwner, Observer<List<SideBarItem>>(UpdateListLambda(this)))
        viewModel.onRefreshEvent.observe(viewLifecycleOwner, ResetExpandedPositionsLambda(this))
        viewModel.reloadSideBarListEvent.observe(viewLifecycleOwner, RestoreExpandedPositionsLambda(this))
        viewModel.employeeColumnLiveData.observe(viewLifecycleOwner, CurrencyToggleListener(this))
        // Initial load, with the language check passed first and the currency check second,
        // matching onResume.
        viewModel.buildSidebarItems(hasMultipleStoreCards(), hasMultipleMemberCards())
        viewModel.fetchSidebarData()
    }

    companion object {
        /** Read by app.sidebar.NavigationDialogClickListener; the value is unused. */
        const val dialogState = 0

        @JvmStatic
        fun hasMultipleMemberCards(): Boolean {
            // Builds LanguageSettings from the provider's context on every call, so each result
            // reflects the current settings.
            val settings = LanguageSettings(ResourceProviderHolder.getInstance().provider.context)
            return settings.isSwitchCurrencyEnable && LocaleCurrencyHelper.filterCurrencies(settings).size > 1
        }

        @JvmStatic
        fun hasMultipleStoreCards(): Boolean {
            val settings = LanguageSettings(ResourceProviderHolder.getInstance().provider.context)
            return settings.isSwitchLangEnable && LocaleCurrencyHelper.filterLanguages(settings).size > 1
        }
    }
}
