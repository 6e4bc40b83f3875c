/*
 * Runs the shop home screen: it inflates the layout, builds a tabbed HomeViewPager with
 * HomePagerAdapter and HomeTabHelper, and wires the sliding tab strip, header, brand area and
 * floating toolbox. Every view lookup goes through the lateinit rootView, so nothing may read
 * those lookups before onCreateView assigns it. On each resume it starts brand data and
 * shop-introduction fetches. applyShopIntroduction finishes the tab setup only once an
 * introduction is loaded and introAnimationDone is true. The page listener turns each tab
 * selection into analytics and a refresh of that tab's fragment; onResume and
 * applyShopIntroduction also call it directly for the current page.
 */
package com.torlanix.shopapp

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.animation.DecelerateInterpolator
import androidx.lifecycle.lifecycleScope
import androidx.viewpager.widget.ViewPager
import analytics.AnalyticsTracker
import app.image.lazyFindViewInProvider
import app.brivanor.card.RefreshListener
import app.prefs.ShopInfoPrefs
import app.resource.ids.StringRes
import app.salepage3.ElevationLevel
import app.shopmain.FetchBrandDataByKeyCoroutine
import app.shopmain.FetchO2OBrandDataCoroutine
import app.shopmain.ShopMainAnimatorListener
import app.shopmain.ShopMainRepo
import app.shopmain.ShowProgressDialogLambda
import app.shopmain.ShowWalletDialogLambda
import app.shopmain.SnackbarResult
import app.shopmain.WalletActionListener
import app.startup3.BottomNavigationHelper
import app.startup3.IdRes
import app.startup3.LayoutIds
import app.wallet.FragmentWalletLauncherProvider
import app.wallet.WalletLauncher
import app.wallet.WalletSwitchStore
import app.customui.topbar.CustomUITopBarView
import talvirel.SharedPreferencesWrapper
import androidx.core.content.edit
import app.rx.ErrorHandler
import brand.BrandIntroDialog
import de.greenrobot.event.EventBus
import com.google.android.material.appbar.AppBarLayout
import com.torlanix.base.config.BrandType
import com.torlanix.base.config.ConfigManager
import com.torlanix.base.config.FeatureConfigPrefs
import com.torlanix.base.views.appcompat.ActionBarFragment
import com.torlanix.base.views.toolbartab.SlidingTabLayout
import com.torlanix.data.model.brand.CustomizeBrandData
import com.torlanix.data.model.shopinfo.ShopIntroduction
import com.torlanix.floatingtoolbox.view.FloatingToolbox
import com.torlanix.ui.ShopBrandView
import com.torlanix.ui.home.HomeViewPager
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.subjects.ReplaySubject
import kotlinx.coroutines.launch

class ShopMainFragmentV2 :
    ActionBarFragment() {

    /**
     * These lookups use rootView as their root, and rootView is lateinit, so reading them before
     * onCreateView has run fails with an uninitialized-property error.
     */
    private val slidingTabLazy by lazyFindViewInProvider<View>(IdRes.shop_home_slidingtab, findViewRootProvider = { rootView })
    private val headerLazy by lazyFindViewInProvider<View>(IdRes.shop_main_header, findViewRootProvider = { rootView })

    /**
     * Assigned once per view in onCreateView. slideInRootView also moves this view when the screen
     * enters.
     */
    private lateinit var rootView: View
    private val pagerLazy by lazyFindViewInProvider<View>(IdRes.shop_main_pager, findViewRootProvider = { rootView })
    private val brandLayoutLazy by lazyFindViewInProvider<View>(IdRes.shop_brand_layout, findViewRootProvider = { rootView })
    /**
     * Set only for the FAMILY brand type, and forwarded onResume while it is non-null.
     */
    internal var o2oBannerFamily: BrandIntroDialog? = null
    private var destroyed = false
    /**
     * Registered on the tab strip only when there is more than one module. onResume and
     * applyShopIntroduction also call onPageSelected directly, so tracking runs for the current
     * page even without a swipe.
     */
    private val pageChangeListener = object : ViewPager.OnPageChangeListener {
        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        }

        // Sends the tab-click event with the given content type, then a product event picked by
        // position. Only positions 0 to 2 have a name, so position 1 gives
        // "home_page_button_tab_2" and position 3 gives an empty name and no product event.
        fun trackTabSelection(contentType: String, position: Int) {
            with(AnalyticsTracker.getInstance()) {
                trackSideBarItemClick(
                    getString(StringRes.fa_main_tab_content_type),
                    null,
                    contentType,
                    getString(StringRes.fa_home),
                    null,
                    null
                )

                // A null productTracker skips only the positional event; the click event above has
                // already been sent.
                productTracker?.run {
                    val eventName = when (position) {
                        0 -> "home_page_button_tab_1"
                        1 -> "home_page_button_tab_2"
                        2 -> "home_page_button_tab_3"
                        else -> ""
                    }

                    if (eventName.isNotEmpty()) {
                        trackEvent(eventName)
                    }
                }
            }
        }

        override fun onPageSelected(position: Int) {
            // Returns before any tracking while there is no holder (before onCreateView or after
            // onDestroyView) or when it has no tab types.
            if (pagerHolder == null || pagerHolder?.adapter?.tabTypes?.size == 0) {
                return
            }
            // getOrNull turns an index past the last tab type into null, which falls to the else
            // branch but still reaches the screen tracking and refresh below.
            when (pagerHolder?.adapter?.tabTypes?.getOrNull(position)) {
                HomeTabHelper.HomeTab.Home -> {
                    screenName = AnalyticsTracker.getHomeScreenName()
                    AnalyticsTracker.getInstance().trackView(
                        getString(StringRes.fa_home), null, null
                    )
                    trackTabSelection(getString(StringRes.fa_home), position)
                }

                HomeTabHelper.HomeTab.TelreMex -> {
                    screenName =
                        getString(StringRes.ga_screen_name_shop_main_tab_salepage_list)
                    trackTabSelection(getString(StringRes.fa_sale_page_category), position)
                }

                HomeTabHelper.HomeTab.HotSaleRanking -> {
                    screenName =
                        getString(StringRes.ga_screen_name_shop_main_tab_hot_slae_ranking)
                    AnalyticsTracker.getInstance().trackView(
                        getString(StringRes.fa_hot_sale_ranking), null, null
                    )
                    trackTabSelection(getString(StringRes.fa_hot_sale_ranking), position)
                }

                HomeTabHelper.HomeTab.InfoModule -> {
                    screenName =
                        getString(StringRes.ga_screen_name_shop_main_tab_infomodule)
                    AnalyticsTracker.getInstance().trackView(
                        getString(StringRes.fa_info_module), null, null
                    )
                    trackTabSelection(getString(StringRes.fa_info_module), position)
                }

                HomeTabHelper.HomeTab.FacebookPage -> {
                    screenName = getString(StringRes.ga_screen_name_shop_main_tab_fb_page)
                    AnalyticsTracker.getInstance().trackView(
                        getString(StringRes.fa_fan_page), null, null
                    )
                    trackTabSelection(getString(StringRes.fa_fan_page), position)
                }

                HomeTabHelper.HomeTab.Location -> {
                    screenName =
                        getString(StringRes.ga_screen_name_shop_main_tab_location)
                    AnalyticsTracker.getInstance().trackView(
                        getString(StringRes.fa_store_list), null, null
                    )
                    trackTabSelection(getString(StringRes.fa_store_list), position)
                }

                HomeTabHelper.HomeTab.PromotionList -> {
                    AnalyticsTracker.getInstance().trackView(
                        getString(StringRes.fa_promotion_list), null, null
                    )
                    trackTabSelection(getString(StringRes.fa_promotion_list), position)
                }

                // The custom pages send only the tab-selection event, with no trackView call.
                HomeTabHelper.HomeTab.CmsCustomPage1,
                HomeTabHelper.HomeTab.CmsCustomPage2 -> {
                    trackTabSelection(getString(StringRes.fa_custom_page), position)
                }

                else -> {}
            }
            // Runs for every tab type, including the else branch, using whatever screenName holds
            // at this point.
            AnalyticsTracker.trackScreen(screenName)
            // The selected page's fragment is refreshed only if it implements RefreshListener; an
            // index out of range gives null and nothing happens.
            val currentFragment = pagerHolder?.adapter?.fragments?.getOrNull(position)
            (currentFragment as? RefreshListener)?.onRefresh2()
        }

        override fun onPageScrollStateChanged(state: Int) {
        }
    }

    private fun getHeaderView(): View {
        return headerLazy
    }

    /**
     * Waits for the header's first pre-draw so its measured height is known. It then places
     * rootView that many pixels above its spot and animates it down by the same amount over 300
     * ms. For example, a 180 px header gives translationY -180, animated back to 0.
     */
    internal fun slideInRootView() {
        getHeaderView().viewTreeObserver.addOnPreDrawListener(object :
            ViewTreeObserver.OnPreDrawListener {
            override fun onPreDraw(): Boolean {
                // The listener removes itself first so the slide-in starts only once, even though
                // pre-draw fires on every frame.
                getHeaderView().viewTreeObserver.removeOnPreDrawListener(this)
                pagerAdapter.shopId = getHeaderView().measuredHeight
                val h = getHeaderView().measuredHeight.toFloat()
                rootView.translationY = -h

                rootView.animate().translationYBy(h).setDuration(300)
                    .setInterpolator(DecelerateInterpolator())
                    .setListener(ShopMainAnimatorListener(this@ShopMainFragmentV2)).start()

                // Returning true lets the current frame draw as normal.
                return true
            }
        })
    }

    fun onEventMainThread(event: String?) {
        if (event != null) {
            tag
        }
    }
    private val floatingToolboxLazy by lazyFindViewInProvider<View>(IdRes.shop_main_floating_toolbox, findViewRootProvider = { rootView })
    /**
     * Assigned in onCreateView, and slideInRootView reads it, so that method must not run before
     * the view exists.
     */
    lateinit var pagerAdapter: HomePagerAdapter
    /**
     * Non-null only between onCreateView and onDestroyView. The page listener and
     * applyShopIntroduction check it before using the tabs.
     */
    private var pagerHolder: HomeTabHelper? = null

    /**
     * Gates applyShopIntroduction. While it is false, onResume starts the slide-in on the NONE
     * brand path.
     */
    var introAnimationDone: Boolean = false

    /**
     * Cached introduction. onResume fetches it again whenever its ShopIntroduceEntity is still
     * null.
     */
    private var shopIntroduction: ShopIntroduction? = null

    /**
     * Read by onResume only when customizeBrandData is already loaded; an empty or null key
     * triggers no fetch.
     */
    var pendingSearchKey: String? = null

    var customizeBrandData: CustomizeBrandData? = null

    /**
     * The repository is created on the first introduction fetch and then reused.
     */
    private val shopIntroProviderLazy = lazy {
        ShopMainRepo()
    }

    private var walletView: CustomUITopBarView? = null
    /**
     * Taken from brandNavigator in onCreate, then bound to each new view lifecycle in
     * onCreateView.
     */
    internal var lifecycleHelper: WalletLauncher? = null

    override fun getActionBarLevel(): ElevationLevel {
        return ElevationLevel.LevelZero
    }

    /**
     * Creates a new top bar view on each call and keeps it in walletView. It is installed as the
     * custom title only while the fragment is added.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        val topBarView = CustomUITopBarView(requireContext())
        walletView = topBarView
        if (isAdded) {
            super.titleHelper.setCustomTitleView(
                topBarView, activity
            )
        }
    }

    /**
     * Built during construction, so its walletNavigator is already there when onCreate reads it.
     */
    private val brandNavigator = FragmentWalletLauncherProvider(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lifecycleHelper = brandNavigator.walletNavigator
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // Must come first, because every view lookup below resolves through rootView.
        rootView = inflater.inflate(LayoutIds.shop_main_layout_v2, container, false)
        lifecycleHelper?.bindLifecycle(viewLifecycleOwner)

        if (ConfigManager.getRemoteConfig().brandIdentityFixed) {
            // 首頁整個捲動 header 不會跟著捲動
            (getHeaderView().layoutParams as? AppBarLayout.LayoutParams)?.scrollFlags = 0
        }

        // For FAMILY, the banner is found by id, and the safe cast leaves it null if the view is
        // not a BrandIntroDialog. Every other brand type hands the activity to the ShopBrandView
        // instead.
        when (ConfigManager.brandType.value) {
            BrandType.FAMILY -> {
                o2oBannerFamily = rootView.findViewById<View>(IdRes.shop_o2o_banner_family) as? BrandIntroDialog
            }

            else -> {
                (brandLayoutLazy as ShopBrandView).setNavigatorActivity(activity)
            }
        }

        // One tab per module key. With zero or one key the strip is hidden and gets no listener,
        // so tracking relies only on the direct calls in onResume and applyShopIntroduction.
        val tabCount = ConfigManager.moduleMap.keys.size
        if (tabCount <= 1) {
            (slidingTabLazy as SlidingTabLayout).visibility = View.GONE
        } else {
            (slidingTabLazy as SlidingTabLayout).setOnPageChangeListener(pageChangeListener)
        }

        // The adapter pushes snackbar results into this subject. When a snackbar is added, the
        // toolbox rises by the snackbar's height (e.g. 144 px gives translationY -144); otherwise
        // it returns to -16. A ReplaySubject also hands any earlier items to this subscriber.
        val lifecycleSubject = ReplaySubject.create<SnackbarResult>()
        lifecycleSubject
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { (snackbar, isAddView) ->
                if (isAddView) {
                    (floatingToolboxLazy as FloatingToolbox).animate()
                        .translationY(-snackbar.view.height.toFloat())
                        .setDuration(300).setInterpolator(DecelerateInterpolator()).start()
                } else {
                    (floatingToolboxLazy as FloatingToolbox).animate().translationY(-16f)
                        .setDuration(300).setInterpolator(DecelerateInterpolator()).start()
                }
            }.subscribe()

        pagerAdapter = HomePagerAdapter(requireContext(), childFragmentManager).apply {
            this.lifecycleSubject = lifecycleSubject
        }
        pagerHolder = HomeTabHelper(pagerAdapter)
        (pagerLazy as HomeViewPager).apply {
            // Keeps two pages on each side of the current one alive in the pager.
            offscreenPageLimit = 2
            adapter = pagerAdapter
        }
        // Matched by the unregister in onDestroyView, so events arrive only while the view exists.
        // This includes the String event that applyShopIntroduction posts.
        EventBus.getDefault().register(this)

        ElevationLevel.elevate(slidingTabLazy as SlidingTabLayout, ElevationLevel.LevelOne)
        ElevationLevel.elevate(getHeaderView(), ElevationLevel.LevelOne)

        walletView?.setWalletItemClickListener(WalletActionListener(this))

        // The long-click listener is the progress dialog when the box feature is on. Otherwise it
        // is the wallet dialog, and only when the wallet switch is enabled; if neither holds, no
        // listener is set.
        if (FeatureConfigPrefs(requireContext()).isBoxEnabled) {
            (floatingToolboxLazy as FloatingToolbox).setHiddenLongClickListener(ShowProgressDialogLambda(this))
        } else {
            val store = WalletSwitchStore(requireContext())
            if (store.isEnable) {
                (floatingToolboxLazy as FloatingToolbox).setHiddenLongClickListener(ShowWalletDialogLambda(this))
            }
        }
        return rootView
    }

    /**
     * Clearing pagerHolder makes any later onPageSelected call return early until a new view is
     * created.
     */
    override fun onDestroyView() {
        EventBus.getDefault().unregister(this)
        destroyed = true

        pagerHolder = null
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()

        BottomNavigationHelper.syncBottomNavigation(activity)

        // Brand types other than NONE load brand data: the full fetch while nothing is loaded,
        // otherwise a keyed fetch when a search key is pending. NONE instead shows the brand view
        // if configured and slides the screen in until introAnimationDone is set.
        if (ConfigManager.brandType.value != BrandType.NONE) {
            if (customizeBrandData == null) {
                lifecycleScope.launch(block = FetchO2OBrandDataCoroutine(true, this))
            } else if (!pendingSearchKey.isNullOrEmpty()) {
                pendingSearchKey?.let {
                    lifecycleScope.launch(block = FetchBrandDataByKeyCoroutine(true, this, it))
                }
            }
        } else {
            if (ConfigManager.isShopBrandVisible()) {
                (brandLayoutLazy as ShopBrandView).visibility = View.VISIBLE
            }
            if (!introAnimationDone) {
                slideInRootView()
            }
        }

        o2oBannerFamily?.onResume()

        // The introduction is retried on every resume until its entity is present. Failures go to
        // ErrorHandler, and a success still applies nothing unless introAnimationDone is true.
        if (shopIntroduction?.ShopIntroduceEntity == null) {
            lifecycleScope.launch {
                try {
                    val isSuccessful =
                        shopIntroProviderLazy.value.getShopIntroduction()
                    shopIntroduction = isSuccessful

                    applyShopIntroduction()
                } catch (e: Throwable) {
                    ErrorHandler.handleError(e)
                }
            }
        }

        // Re-runs selection tracking for the page shown on return to this screen.
        val currentItem = (pagerLazy as HomeViewPager).getCurrentItem()
        pageChangeListener.onPageSelected(currentItem)
    }

    override fun onStart() {
        super.onStart()
        // Tracks the screen name held when the fragment starts: the home name at first, later the
        // last name set by the page listener.
        trackPage(screenName)
    }

    /**
     * Needs both a loaded introduction entity and introAnimationDone. It attaches the introduction
     * to the tabs, re-runs tracking for the current page, saves the shop name and CRM code, then
     * binds the strip and labels its tabs.
     */
    fun applyShopIntroduction() {
        if (shopIntroduction?.ShopIntroduceEntity == null) return
        if (!introAnimationDone) return

        shopIntroduction?.let { pagerHolder?.attach(it) }

        (pagerLazy as HomeViewPager).run {
            val currentItem = getCurrentItem()
            pageChangeListener.onPageSelected(currentItem)

            activity?.let {
                val shopInfoPrefs = ShopInfoPrefs(it)
                // Writes the shop name only when it is non-null.
                shopIntroduction?.ShopIntroduceEntity?.ShopName?.let { shopName ->
                    shopInfoPrefs.prefs.edit().putString("com.torlanix.shopinfo.key", shopName).apply()
                }
            }

            activity?.let {
                SharedPreferencesWrapper(it).edit {
                    putString(
                        "com.torlanix.shop.onlineCRMCode",
                        shopIntroduction?.ShopIntroduceEntity?.OnlineCRMCode
                    )
                }
            }

            (slidingTabLazy as SlidingTabLayout).run {
                setViewPager(pagerLazy as HomeViewPager)

                // Posted after the CRM code write above, so receivers of this event, this fragment
                // included, can read the stored code.
                EventBus.getDefault().post("onOnlineCRMCodeAvailable")

                // Tab i is labelled from the i-th module key, so moduleMap must hold at least as
                // many keys as there are tab types, in the same order, or elementAt throws.
                pagerHolder?.let { holder ->
                    for (i in 0 until holder.adapter.tabTypes.size) {
                        val tab = getTabAt(i)
                        val key = ConfigManager.moduleMap.keys.elementAt(i)
                        val homeTab = HomeTabHelper.HomeTab.fromKey(key)
                        // An unknown key gives a null HomeTab and clears the tab's content
                        // description.
                        tab?.contentDescription = homeTab?.name
                    }
                }
            }
        }
    }

    /**
     * Initialized when the fragment is constructed, so it holds the home name before any lifecycle
     * callback reads it.
     */
    private var screenName: String = AnalyticsTracker.getHomeScreenName()
}
