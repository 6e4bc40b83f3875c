/*
 * Builds and maintains the navigation drawer's item list for a shop app. buildSidebarItems fills
 * sidebarItemList with the static sections in the configured order, records where categories
 * belong, and then publishes that same list through sideBarItems. fetchSidebarData asks
 * SidebarRepo for remote data. The apiListener callbacks then insert activities, categories,
 * reward points and custom links into the list, at indexes derived from categoryIndex. Because
 * those callbacks edit the published list in place, buildSidebarItems must run before
 * fetchSidebarData, and onAttributesLoaded must arrive before any custom-link insert reads
 * cmsSidebarInfoAttr.
 */
package app.sidebar

import android.os.Bundle
import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.categorytree.ui.ListHolder
import app.coupon.detail.SidebarShopInfo
import app.coupon4.CouponHelper
import app.config2.ContentType
import app.account.PageType
import app.invitecode.InviteCodePrefs
import app.modules.ModuleRegistry
import app.resources.ResourceProviderHolder
import app.rx.ErrorHandler
import app.shophome.CyteRoPreferences
import app.startup2.AppInitializer
import app.startup3.AppContextHolder
import app.startup3.AppPreferences
import startup3.R
import talvirel.SharedPreferencesWrapper
import api2.ApiReturnCode
import app.event.Event
import com.torlanix.activity.ActivityDetailActivity
import com.torlanix.base.config.ConfigManager
import com.torlanix.base.config.FbFanPageWebViewConfig
import com.torlanix.base.config.LocaleRegion
import com.torlanix.data.model.activity.ActivityListData
import com.torlanix.data.model.category.Category
import com.torlanix.data.model.cms.attribute.customsidebar.CmsSidebarInfo
import com.torlanix.data.model.cytero.CyteRoDetail
import com.torlanix.data.model.php.PhpCouponList
import com.torlanix.data.model.promotion.Promotion
import com.torlanix.data.model.referee.IsHasRefereeInfo
import com.torlanix.data.model.reward.RewardPointItem
import com.torlanix.data.model.sidebar.SideBarActivity
import com.torlanix.fanpage.FanPageFragment
import com.torlanix.invitecode.InviteCodeFragment
import com.torlanix.pelsato.newlocation.O2OLocationListFragment
import com.torlanix.reward.RewardPointListFragment
import com.torlanix.settings.SettingsFragment
import com.torlanix.shopinformation.ShopInformationTabFragment
import com.torlanix.switchCurrency.SwitchCurrencyFragment
import com.torlanix.switchlang.SwitchLangFragment
import com.torlanix.web.FanPageWebFragment
import dynamiclink2.DynamicLinkParameters
import dynamiclink2.ShortLinkCreator
import kotlinx.coroutines.launch
import promotion4.PromotionCategoryIndex
import sidebar.EmptySideBarItem
import sidebar.LanguageSideBarItem
import sidebar.CurrencySideBarItem
import sidebar.SideBarAddLineItem
import sidebar.SideBarBarcodeItem
import sidebar.SideBarCategoryItem
import sidebar.SideBarCustomItem
import sidebar.SideBarCustomLinkItem
import sidebar.SideBarCustomPageItem
import sidebar.SideBarEInvoiceItem
import sidebar.SideBarFanPageItem
import sidebar.SideBarGenericItem
import sidebar.SideBarInfoItem
import sidebar.SideBarItem
import sidebar.SideBarItemWrapper
import sidebar.SideBarShareItem
import sidebar.SideBarStringResItem
import sidebar.SideBarTitleItem
import sidebar.CategorySideBarItem
import sidebar2.SidebarRepo
import sidebar2.SidebarStateHolder

/**
 * sidebarRepo supplies data and load flags, promotionSPHelper holds the coupon first-download
 * flag, and prefs holds the stored CRM code.
 */
@StabilityInferred(parameters = 0)
class NavigationPageViewModel(
    val sidebarRepo: SidebarRepo,
    private val promotionSPHelper: CyteRoPreferences,
    internal val prefs: SharedPreferencesWrapper
) : ViewModel() {

    /**
     * Index in sidebarItemList where the category block is inserted. buildSidebarItems sets it to
     * the list size when it reaches the Category section, and onActivitiesLoaded adds one for each
     * row it inserts at index 1, so it still points past those rows.
     */
    private var categoryIndex: Int = 0
    /**
     * Set only by onAttributesLoaded and read by addCustomLinkItems; reading a lateinit property
     * before it is set throws UninitializedPropertyAccessException.
     */
    private lateinit var cmsSidebarInfoAttr: CmsSidebarInfo.Attributes
    /**
     * Custom links follow the categories only when the CMS switch is on; a missing switch leaves
     * this off.
     */
    private var customLinkListOn: Boolean = false
    /**
     * A missing CMS category switch keeps the category block shown.
     */
    protected var categoryMenuOn: Boolean = true

    private val _isLoadingLiveData = MutableLiveData<Boolean>()
    val isLoadingLiveData: LiveData<Boolean> = _isLoadingLiveData

    /**
     * Receives the referee result only when the response code matches API0001; any other code
     * leaves the last value in place.
     */
    private val _refreshRefereeEvent = MutableLiveData<IsHasRefereeInfo>()

    val refereeInfoLiveData: LiveData<IsHasRefereeInfo> = _refreshRefereeEvent

    private val _isRefereeTypeOn = MutableLiveData<Boolean>()
    val isRefereeToggleOn: LiveData<Boolean> = _isRefereeTypeOn

    private val _isShortLinkLoadingLiveData = MutableLiveData<Boolean>()
    val isShortLinkLoadingLiveData: LiveData<Boolean> = _isShortLinkLoadingLiveData

    /**
     * Set to true by onFailed and to the repo's answer by the referee toggle callback, each time
     * wrapped in an Event.
     */
    private val _refereeToggleEvent = MutableLiveData<Event<Boolean>>()
    val refereeToggleEvent: LiveData<Event<Boolean>> = _refereeToggleEvent

    private val _navigateEvent = MutableLiveData<Event<Boolean>>()
    val navigateEvent: LiveData<Event<Boolean>> = _navigateEvent

    private val _shortLink = MutableLiveData<String?>()
    val shortLink: LiveData<String?> = _shortLink

    private val _onRefreshEvent = MutableLiveData<Event<Boolean>>()
    val onRefreshEvent: LiveData<Event<Boolean>> = _onRefreshEvent

    /**
     * After buildSidebarItems this holds the very sidebarItemList object, so the repo callbacks'
     * inserts appear here without a new value being set and without notifying observers.
     */
    private val _sideBarItems = MutableLiveData<MutableList<SideBarItem>>()
    val sideBarItems: LiveData<MutableList<SideBarItem>> = _sideBarItems

    /**
     * Fired only from onRefreshed.
     */
    private val _reloadSideBarListEvent = MutableLiveData<Event<Boolean>>()
    val reloadSideBarListEvent: LiveData<Event<Boolean>> = _reloadSideBarListEvent

    /** Whether the shop's referee setting requires login; written by RefereeProfileLoader. */
    val requireLoginLiveData = MutableLiveData<Boolean?>()

    /** Whether the referee list shows the employee column; written by RefereeProfileLoader. */
    val employeeColumnLiveData = MutableLiveData<Boolean?>()

    /** Asks the page to start login, when the referee setting requires it and there is no session. */
    val loginEvent = MutableLiveData<Event<Boolean>>()

    /**
     * Working list that the builder and every callback edits. buildSidebarItems puts an
     * EmptySideBarItem at index 0, and all inserts go at index 1 or later, so that placeholder
     * stays first.
     */
    private val sidebarItemList = ArrayList<SideBarItem>()
    private val activityMenuState: ActivityMenuState
    /**
     * Indexes promotions in onPromotionsLoaded and marks category rows in onCategoriesLoaded.
     */
    private val sidebarTracker: PromotionCategoryIndex

    /**
     * Receives SidebarRepo results. Each handler edits sidebarItemList or a LiveData, and several
     * depend on state set by buildSidebarItems or onAttributesLoaded.
     */
    private val apiListener = object : SidebarRepo.SidebarCallbacks {
        // Outer instance, handed to the companion's addCustomLinkItems.
        val nav = this@NavigationPageViewModel

        override fun onFailed() {
            _refereeToggleEvent.value = Event(true)
        }

        override fun onRewardPointsLoaded(rewardPointList: ArrayList<RewardPointItem>) {
            // Runs only when points exist and isFirstLoad is set; buildSidebarItems sets
            // isFirstLoad when it adds the store section title.
            if (rewardPointList.isNotEmpty() && sidebarRepo.isFirstLoad) {
                // Finds the store title by comparing its text with the localized string resource,
                // so the match uses the current locale's text.
                val storeSectionIndex = sidebarItemList.indexOfFirst { item ->
                    item is SideBarTitleItem && item.sideBarTitle == ResourceProviderHolder.getInstance()
                        .provider.context.getString(R.string.sidebar_section_store)
                }
                if (storeSectionIndex != -1) {
                    // Inserted directly under the store title; nothing is added when that title is
                    // absent.
                    sidebarItemList.add(
                        storeSectionIndex + 1,
                        SideBarGenericItem(
                            R.string.sidebar_item_rewardpoint,
                            RewardPointListFragment::class.java.name,
                            Bundle().apply {
                                putInt("rewardpointFragment.tab.key", 0)
                            }
                        )
                    )
                }
            }
        }

        override fun onCompleted() {
            // Inserts custom links after the category header and the categories held in
            // ListHolder; with categoryIndex 3 and 5 categories, they start at index 9.
            addCustomLinkItems(nav, categoryIndex + 1 + ListHolder.getInstance().items.size)
        }

        override fun onActivitiesLoaded(activityListDatas: ArrayList<ActivityListData>) {
            // Skipped when the CMS switch turned the activity menu off or when no activities
            // arrived.
            if (activityMenuState.isActivityMenuOn && activityListDatas.size > 0) {
                val menuState = activityMenuState
                val title = menuState.activityTitle
                val context = SideBarActivity(title)
                // Each activity becomes a child row of a single SideBarActivity group, and each
                // child opens ActivityDetailActivity.
                for (activityListData in activityListDatas) {
                    val args = Bundle()
                    // activityId is trimmed and parsed as an Int; a non-numeric id throws
                    // NumberFormatException and stops this handler.
                    args.putInt(
                        "activityId",
                        activityListData.activityId.trim().toInt()
                    )
                    val item = SideBarGenericItem(
                        activityListData.activityName,
                        0,
                        ActivityDetailActivity::class.java.name,
                        args
                    )
                    context.nextList?.add(item)
                }
                val caption = menuState.activityCaption
                // The group goes right below the placeholder at index 0, and categoryIndex grows
                // by one per insert. When there is a caption, its title is then inserted at 1,
                // above the group. Example: with a caption, categoryIndex 4 becomes 6.
                sidebarItemList.add(1, context)
                categoryIndex++
                if (caption != null && caption.length != 0) {
                    sidebarItemList.add(1, SideBarTitleItem(caption))
                    categoryIndex++
                }
            }
        }

        override fun onPromotionsLoaded(promotionList: ArrayList<Promotion>) {
            sidebarTracker.indexPromotions(promotionList)
        }

        override fun onCouponListLoaded(couponList: PhpCouponList) {
            val couponItems = couponList.feed
            val sharedPreference = promotionSPHelper.prefs
            // The badge check runs only while the first-download flag is unset in the promotion
            // preferences.
            if (!sharedPreference.getBoolean(
                    "com.coupon.is.firstdownload.picked", false
                )
            ) {
                // Resolves the coupon module before its first-download coupon is looked up (throws
                // when no coupon module is registered).
                ModuleRegistry.couponService
                val helper = CouponHelper
                val firstDownloadCoupon = helper.findAppFirstDownloadCoupon(couponItems)
                // Together with the inner check, the badge needs a coupon that exists, is enabled,
                // has count_limit above usage_limit and above 0, and is within its valid period.
                // For example, count_limit 100 with usage_limit 40 passes, but 40 with 40 does
                // not. A null coupon passes this test but fails the inner one.
                if (firstDownloadCoupon == null
                    || (firstDownloadCoupon.coupon.isEnabled
                        && firstDownloadCoupon.coupon.count_limit > firstDownloadCoupon.coupon.usage_limit)
                ) {
                    if (firstDownloadCoupon != null && firstDownloadCoupon.coupon.count_limit > 0 && helper.isInValidPeriod(
                            firstDownloadCoupon
                        )
                    ) {
                        // Sets badge "N" in place on the store coupon-list row; observers are not
                        // notified of this change.
                        val items = _sideBarItems.value
                        val firstDownloadIndex = items?.indexOfFirst { item -> item.navigateName == "CouponListDestinationStore" }
                            ?: -1
                        if (firstDownloadIndex != -1) {
                            _sideBarItems.value?.get(firstDownloadIndex)?.badge = "N"
                        }
                    }
                }
            }
        }

        override fun onECouponsLoaded(cyteroList: ArrayList<CyteRoDetail>) {
        }

        override fun onRefreshed() {
            _reloadSideBarListEvent.value = Event(true)
        }

        override fun onAttributesLoaded(cmsSidebarInfoAttr: CmsSidebarInfo.Attributes) {
            this@NavigationPageViewModel.cmsSidebarInfoAttr = cmsSidebarInfoAttr
            // Each missing switch falls back to a default: custom links off, categories and
            // activities on.
            customLinkListOn = cmsSidebarInfoAttr.customLinkListMenuSwitch?.isTurnOn ?: false
            categoryMenuOn = cmsSidebarInfoAttr.categoryMenuSwitch?.isTurnOn ?: true
            val activityMenuSwitchOn = cmsSidebarInfoAttr.activityMenuSwitch?.isTurnOn ?: true
            val menuState = activityMenuState
            menuState.isActivityMenuOn = activityMenuSwitchOn
            menuState.activityTitle = cmsSidebarInfoAttr.activityMenu?.title
            menuState.activityCaption = cmsSidebarInfoAttr.activityMenu?.caption
        }

        override fun onCategoriesLoaded(shopCategoryList: ArrayList<Category>) {
            val sideBarItems = ArrayList(
                shopCategoryList.map {
                    CategorySideBarItem(it)
                }
            )
            // Each category row takes its promotion state from sidebarTracker before it is stored.
            sideBarItems.forEach { it.let(sidebarTracker::assignPromotionState) }
            // ListHolder's shared list is replaced with these rows even when the category menu is
            // off; onCompleted uses its size.
            val categoryItems = ListHolder.getInstance().items
            categoryItems.clear()
            categoryItems.addAll(sideBarItems)
            var itemIndex = categoryIndex
            // Layout: the header goes at categoryIndex, followed by either the empty message or
            // the rows. Example: categoryIndex 4 with 3 categories puts the header at 4 and the
            // categories at 5 to 7, and itemIndex ends at 8, where custom links start.
            if (categoryMenuOn) {
                sidebarItemList.add(itemIndex, SideBarCategoryItem())
                itemIndex++
                if (shopCategoryList.isEmpty()) {
                    sidebarItemList.add(itemIndex, SideBarStringResItem(R.string.sidebar_category_list_empty_message))
                    itemIndex++
                } else {
                    sidebarItemList.addAll(itemIndex, sideBarItems)
                    itemIndex += sideBarItems.size
                }
            }
            // Custom links go directly after the category block, or at categoryIndex when the
            // category menu is off.
            if (customLinkListOn) {
                addCustomLinkItems(nav, itemIndex)
            }
        }
    }

    init {
        activityMenuState = ActivityMenuState().apply { isActivityMenuOn = true }
        sidebarTracker = PromotionCategoryIndex()
    }

    /**
     * Reads the stored guid and fetches referee info through the repo's IO-dispatcher call; any
     * thrown error goes to ErrorHandler.
     */
    fun checkRefereeMan(needRefresh: Boolean) {
        viewModelScope.launch {
            try {
                val guid = AppPreferences().getStringPreference("com.torlanix.app.guid")
                val isHasRefereeInfo = SidebarRepo.fetchOnIoDispatcher(guid, needRefresh)
                if (ApiReturnCode.API0001.toString() == isHasRefereeInfo.returnCode) {
                    // viewModelScope resumes on the main thread, which is where setValue must be
                    // called.
                    _refreshRefereeEvent.setValue(isHasRefereeInfo)
                }
            } catch (throwable: Throwable) {
                ErrorHandler.handleError(throwable)
            }
        }
    }

    /**
     * Uses setValue, so it must run on the main thread. It turns the loading flag on before
     * creating the link and off after the result is published.
     */
    suspend fun createShortLink(url: String) {
        _isShortLinkLoadingLiveData.value = true
        val dynamicLinkParameters = DynamicLinkParameters(url)
        val shortLink = ShortLinkCreator.createShortLink(dynamicLinkParameters)
        _shortLink.value = shortLink
        _isShortLinkLoadingLiveData.value = false
    }

    /**
     * Loads the shop's referee setting; RefereeProfileLoader then checks the referee or asks for
     * login. Failures are reported only when requireLogin is set.
     */
    fun loadRefereeProfile(requireLogin: Boolean) {
        viewModelScope.launch {
            RefereeProfileLoader(requireLogin, this@NavigationPageViewModel).load()
        }
    }

    /**
     * Forgets the saved expand and scroll state and every loaded section, tells the page to clear
     * its expanded rows (onRefreshEvent), then builds and loads the sidebar again.
     */
    fun resetSidebarStateAndReload(showLanguageMenu: Boolean, showUserMenu: Boolean) {
        SidebarStateHolder.reset()
        sidebarRepo.resetLoadState()
        _onRefreshEvent.value = Event(true)
        buildSidebarItems(showLanguageMenu, showUserMenu)
        fetchSidebarData()
    }

    fun fetchSidebarData() {
        // Data results arrive through apiListener and are inserted into the list built by
        // buildSidebarItems, so that build must come first.
        sidebarRepo.requestApi(apiListener)
        sidebarRepo.requestRefereeToggle(
            object : SidebarRepo.BooleanCallback {
                override fun onResult(result: Boolean) {
                    // The referee row goes into the list (or out of it) before the list is redrawn.
                    LangItemVisibilityListener(this@NavigationPageViewModel).onResult(result)
                    _refereeToggleEvent.value = Event(result)
                }
            }
        )
    }

    fun buildSidebarItems(showLanguageMenu: Boolean, showUserMenu: Boolean) {
        // On the first build the value is null and this call does nothing; after that, the value
        // is the same list as sidebarItemList.
        _sideBarItems.value?.clear()
        sidebarItemList.clear()
        // Placeholder row at index 0; activity rows are later inserted right after it.
        sidebarItemList.add(EmptySideBarItem())
        // Sections follow the configured order; any section name other than the three below adds
        // nothing.
        for (menuItem in ConfigManager.sidebarSectionOrder.value) {
            when (menuItem) {
                "Category" -> {
                    // Only records the position; category rows are inserted later by
                    // onCategoriesLoaded.
                    categoryIndex = sidebarItemList.size
                }
                "InfoModule" -> {
                    // The position is saved before any items are added, so the section title can
                    // be inserted above them only when at least one was added.
                    val titleIndex = sidebarItemList.size
                    val infoModule = ModuleRegistry.appInitializer as AppInitializer
                    var hasInfoItem = false
                    if (ConfigManager.isContentTypeEnabled(ContentType.Article)) {
                        sidebarItemList.add(SideBarInfoItem(PageType.Article))
                        hasInfoItem = true
                    }
                    if (ConfigManager.isContentTypeEnabled(ContentType.Album)) {
                        sidebarItemList.add(SideBarInfoItem(PageType.Album))
                        hasInfoItem = true
                    }
                    if (ConfigManager.isContentTypeEnabled(ContentType.Video)) {
                        sidebarItemList.add(SideBarInfoItem(PageType.Video))
                        hasInfoItem = true
                    }
                    if (ConfigManager.isContentTypeEnabled(ContentType.FacebookPage)) {
                        // When the web-view setting is on, the fan page opens as a web page built
                        // from the configured page name; otherwise it opens in FanPageFragment
                        // with the title flag set.
                        val fanPageItem = if (FbFanPageWebViewConfig(AppContextHolder.application).isFBFanPageWebView) {
                            val b = Bundle()
                            val fbPageName = ConfigManager.getSettings(ContentType.FacebookPage)?.displayName
                            b.putString("com.torlanix.extra.url", "https://www.facebook.com/$fbPageName")
                            SideBarFanPageItem(FanPageWebFragment::class.java.name, b)
                        } else {
                            val b = Bundle()
                            b.putBoolean("bundle.ismodifytitle", true)
                            SideBarFanPageItem(FanPageFragment::class.java.name, b)
                        }
                        sidebarItemList.add(fanPageItem)
                        hasInfoItem = true
                    }
                    if (hasInfoItem) {
                        sidebarItemList.add(titleIndex, SideBarTitleItem(R.string.sidebar_section_recommendation))
                    }
                }
                "RetailStore" -> {
                    // The store title appears when any of the three store rows below will. Setting
                    // isFirstLoad lets onRewardPointsLoaded add its row under that title.
                    if (ConfigManager.hasPhysicalStore() || isStoreLocationMode() || isRefereeFeatureOn()) {
                        sidebarRepo.isFirstLoad = true
                        sidebarItemList.add(SideBarTitleItem(R.string.sidebar_section_store))
                    }
                    if (ConfigManager.hasPhysicalStore()) {
                        sidebarItemList.add(SideBarGenericItem(R.string.sidebar_item_physicalstore_info, O2OLocationListFragment::class.java.name, Bundle()))
                    }
                    if (isStoreLocationMode()) {
                        sidebarItemList.add(SideBarBarcodeItem(Bundle()))
                    }
                    if (isRefereeFeatureOn()) {
                        sidebarItemList.add(SideBarEInvoiceItem(Bundle()))
                    }
                }
            }
        }
        // The sections after the configured ones are fixed: an optional invite code section, then
        // About with share, QR badge, shop info and CRM-code rows, then settings and the optional
        // language and currency rows.
        if (InviteCodePrefs(AppContextHolder.application).isMGOEnabled) {
            sidebarItemList.add(SideBarTitleItem(R.string.invite_code_sidebar_entrance_section_title))
            sidebarItemList.add(SideBarGenericItem(R.string.invite_code_sidebar_entrance_item_title, InviteCodeFragment::class.java.name, Bundle()))
        }
        sidebarItemList.add(SideBarTitleItem(R.string.sidebar_section_about))
        sidebarItemList.add(SideBarShareItem(Bundle()))
        sidebarItemList.add(SideBarGenericItem(R.string.sidebar_badges_qrcode, "ShareWithBadge", Bundle()))
        // The shop info row is added only when there are shop info tabs.
        SidebarShopInfo(ResourceProviderHolder.getInstance().provider.context)?.let { shopInfo ->
            if (SidebarShopInfo.shopInfoTabs().isNotEmpty()) {
                sidebarItemList.add(SideBarGenericItem(shopInfo.shopInfoText, 0, ShopInformationTabFragment::class.java.name, Bundle()))
            }
        }
        val shopCRMCode = prefs.prefs.getString("com.torlanix.shop.onlineCRMCode", null)
        // SideBarAddLineItem is added only when a non-empty CRM code is stored.
        if (!shopCRMCode.isNullOrEmpty()) {
            sidebarItemList.add(SideBarAddLineItem())
        }
        sidebarItemList.add(SideBarGenericItem(R.string.sidebar_item_settings, SettingsFragment::class.java.name, Bundle()))
        if (showLanguageMenu) {
            sidebarItemList.add(LanguageSideBarItem(SwitchLangFragment::class.java.name))
        }
        if (showUserMenu) {
            sidebarItemList.add(CurrencySideBarItem(SwitchCurrencyFragment::class.java.name))
        }
        // Publishes the working list itself, so later in-place edits reach sideBarItems.
        _sideBarItems.value = sidebarItemList
    }

    /**
     * Inserts itemList directly under the row at itemPosition and marks that row expanded. A row
     * that is already expanded is left unchanged, so repeated calls don't duplicate children.
     * itemPosition must be within the current list. Example: a parent at 5 with 3 children gets
     * them at 6, 7 and 8.
     */
    fun expandItem(itemPosition: Int, itemType: Int, itemList: List<SideBarItem>) {
        _sideBarItems.value?.let { items ->
            val item = items[itemPosition]
            if (!item.expend) {
                _sideBarItems.value?.get(itemPosition)?.expend = true
                val startIndex = itemPosition + 1
                // the parent's item type decides how each child is wrapped
                for ((index, childItem) in itemList.withIndex()) {
                    val targetItems = _sideBarItems.value
                    // Type 10 wraps each child with a second argument of 0, types 18 and 19 use
                    // custom page and custom link rows, and any other type uses the plain wrapper.
                    when (itemType) {
                        10 -> {
                            targetItems?.add(index + startIndex, SideBarItemWrapper(childItem, 0))
                            continue
                        }
                        18 -> {
                            targetItems?.add(index + startIndex, SideBarCustomPageItem(childItem))
                            continue
                        }
                        19 -> {
                            targetItems?.add(index + startIndex, SideBarCustomLinkItem(childItem))
                            continue
                        }
                        else -> {
                            targetItems?.add(index + startIndex, SideBarItemWrapper(childItem))
                        }
                    }
                }
            }
        }
    }

    /**
     * Activity menu settings copied from the CMS attributes and read in onActivitiesLoaded; the
     * init block turns the menu on until onAttributesLoaded sets it.
     */
    internal class ActivityMenuState {
        var isActivityMenuOn: Boolean = false
        var activityCaption: String? = null
        var activityTitle: String? = null
    }

    companion object {

        @JvmStatic
        fun isStoreLocationMode(): Boolean {
            // True when barcodes are shown and the shop has either an outer member code or a
            // member card barcode; it adds the barcode row and counts toward the store title
            // check.
            return ConfigManager.isShowBarcode() && (ConfigManager.hasOuterMemberCode() || ConfigManager.hasMemberCardBarcode())
        }

        @JvmStatic
        fun isRefereeFeatureOn(): Boolean {
            // True only for the Tw region with the e-invoice carrier setting on; it adds the
            // SideBarEInvoiceItem row.
            return LocaleRegion.fromCode(ConfigManager.getCountryCode()) == LocaleRegion.Tw && ConfigManager.eInvoiceCarrierEnabled.value as Boolean
        }

        @JvmStatic
        private fun addCustomLinkItems(nav: NavigationPageViewModel, index: Int) {
            val cmsSidebarInfoAttr = nav.cmsSidebarInfoAttr
            val sidebar = cmsSidebarInfoAttr.customLinkListMenu
            val firstLevel = sidebar?.customSideBarFirstLevel ?: return
            if (firstLevel.isEmpty()) {
                return
            }
            nav.sidebarItemList.add(index, SideBarTitleItem(sidebar.title.text.orEmpty()))
            var itemIndex = index
            for (firstLevelItem in firstLevel) {
                itemIndex++
                nav.sidebarItemList.add(itemIndex, SideBarCustomItem(firstLevelItem))
            }
        }
    }
}
