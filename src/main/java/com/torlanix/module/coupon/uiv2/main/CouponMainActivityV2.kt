/*
 * Hosts the coupon main screen. onCreate builds five view models from one factory, hands three of
 * them to the main view model, and applies a starting filter or a deep-link coupon code from the
 * route argument. It then starts the data fetch and sets the Compose content: a tab pager inside a
 * ConstraintLayout, plus a filter dialog. The pager state captured during composition lets
 * onResume refresh the tab the user is on, and falls back to the routed tab before the pager
 * exists. requestLogin shows a non-cancelable dialog with a single OK button.
 */
package com.torlanix.module.coupon.uiv2.main

import android.app.AlertDialog
import android.os.Bundle
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.viewinterop.AndroidView
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import com.torlanix.activity.NyBaseActionBarActivity
import com.torlanix.base.router.args.coupon.CouponLinkSource
import com.torlanix.base.router.args.coupon.CouponMainActivityV2Arg
import app.coupon.list.CouponListViewModel
import app.coupon.CouponPage
import app.coupon4.CouponStrings
import app.resource.ids.DimenRes2
import coupon.filter.CouponFilterViewModel
import coupon.filter.compose.CouponFilterDialog
import coupon.filter2.SelectedCouponFilter
import app.coupon.keyin.CouponKeyInViewModel
import app.coupon.keyin.CouponScreenHandlerImpl
import app.coupon.mycoupon.MyCouponViewModel
import app.routeargs.RouteArgsLazy
import app.routing.RouteMetaFactory
import app.promotion.StringRes2
import app.theme.setNyThemeContent
import app.viewmodel.CouponDialogClickListener
import app.viewmodel.CouponMainContent
import app.viewmodel.CouponMainViewModel
import app.viewmodel.FlagsInfoBlock
import app.viewmodel.ViewModelFactory
import app.wallet.ActivityHelperObserver

class CouponMainActivityV2 : NyBaseActionBarActivity() {

    /**
     * The observer is built with this activity, and walletViewModel reads its walletNavigator only
     * on first access; WalletPageClickHandler reaches the navigator through that property.
     */
    private val walletFactory = ActivityHelperObserver(this)
    val walletViewModel by lazy { walletFactory.walletNavigator }
    /**
     * The route argument is parsed from the intent extras on first access. A missing intent or
     * missing extras throws IllegalStateException instead of falling back to defaults.
     */
    private val routeArg: CouponMainActivityV2Arg by RouteArgsLazy(CouponMainActivityV2Arg::class) {
        intent?.let {
            it.extras ?: throw IllegalStateException("Activity $this has null extras")
        } ?: throw IllegalStateException("Activity $this has null intent")
    }

    /**
     * These lateinit fields are set only in onCreate, so reading them before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var couponMainViewModel: CouponMainViewModel
    lateinit var couponListViewModel: CouponListViewModel
    lateinit var myCouponViewModel: MyCouponViewModel
    lateinit var filterViewModel: CouponFilterViewModel
    private lateinit var keyInViewModel: CouponKeyInViewModel

    // Captured from inside the Compose block so onResume can refresh
    // the tab that is currently shown.
    private var pagerState: PagerState? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val provider = ViewModelProvider(this, ViewModelFactory(this))
        couponMainViewModel = provider.get(CouponMainViewModel::class.java)
        couponListViewModel = provider.get(CouponListViewModel::class.java)
        myCouponViewModel = provider.get(MyCouponViewModel::class.java)
        filterViewModel = provider.get(CouponFilterViewModel::class.java)
        keyInViewModel = provider.get(CouponKeyInViewModel::class.java)

        // The child view models are attached before fetchData(false) runs below.
        couponMainViewModel.couponListViewModel = couponListViewModel
        couponMainViewModel.myCouponViewModel = myCouponViewModel
        couponMainViewModel.keyInViewModel = keyInViewModel

        // The handler receives this::onResume and resetRefreshFlags as callbacks, so it can rerun
        // the resume refresh or clear the main view model's flags by itself.
        val handler =
            CouponScreenHandlerImpl(
                this,
                keyInViewModel,
                this::onResume,
                couponMainViewModel::resetRefreshFlags
            )

        // Only CollectedCouponList and CouponList get a starting filter; every other tab keeps its
        // view model's existing filter. The collected list starts from DEFAULT_USING_SORT and the
        // coupon list from DEFAULT, and any non-null route fields override either one.
        routeArg.tab.let { tab ->
            when (tab) {
                CouponPage.CollectedCouponList ->
                    myCouponViewModel.currentFilter =
                        SelectedCouponFilter.DEFAULT_USING_SORT.resolveFilter(routeArg)

                CouponPage.CouponList ->
                    couponListViewModel.selectedFilter =
                        SelectedCouponFilter.DEFAULT.resolveFilter(routeArg)

                else -> Unit
            }
        }

        // Handle coupon take action from deep link
        if (routeArg.urlSource == CouponLinkSource.LinkSetMemberCoupon) {
            // On this link source a null coupon code does nothing, and no login prompt is shown.
            routeArg.urlCouponCode?.let {
                keyInViewModel.takeCouponWithCode(it)
            }
        } else {
            // The login prompt appears only while no refresh is running and only for tabs other
            // than CouponList.
            if (!couponMainViewModel.isRefreshing.value) {
                val tab = routeArg.tab
                if (tab != CouponPage.CouponList) requestLogin(tab)
            }
        }

        couponMainViewModel.fetchData(false)
        setNyThemeContent {
            val bottomBarHeight = dimensionResource(DimenRes2.bottom_navigation_view_height)
            val tabs = CouponPage.entries
            // Gives one page per CouponPage entry, starting at the routed tab's index; for
            // example, if that tab is entry 1, the pager opens on page 1.
            val pagerState =
                rememberPagerState(
                    initialPage = tabs.indexOf(routeArg.tab),
                    pageCount = { CouponPage.entries.size }
                )
            // The composed state is copied into the field on every run of this block, so onResume
            // sees the live pager.
            this.pagerState = pagerState
            val coroutineScope = rememberCoroutineScope()

            ConstraintLayout(
                modifier =
                Modifier
                    .fillMaxSize()
            ) {
                // Top bar, tab pager and wallet bottom bar; the pager stops above the bottom bar.
                CouponMainContent(
                    scope = this,
                    onLayoutChanged = {},
                    activity = this@CouponMainActivityV2,
                    topPadding = bottomBarHeight,
                    pagerState = pagerState,
                    keyHolder = handler,
                    coroutineScope = coroutineScope,
                )()
            }

            CouponFilterDialog(filterViewModel)
        }
    }

    override fun onResume() {
        super.onResume()
        // Use the current pager page instead of `routeArg.tab` so the
        // right tab's data is refreshed after the user navigates
        // between tabs. Fall back to `routeArg.tab` only if the pager
        // isn't ready yet (e.g. first composition).
        val tab = pagerState?.currentPage
            ?.let { CouponPage.entries[it] }
            ?: routeArg.tab
        // Flags are reset first, then the page change and the tracking call both receive the same
        // resolved tab. For example, if the pager shows page 2, CouponPage.entries[2] is used
        // whatever routeArg.tab says.
        couponMainViewModel.resetRefreshFlags()
        couponMainViewModel.onCurrentPageChanged(tab)
        couponMainViewModel.trackPageSelected(tab)
    }

    /**
     * Builds the side bar route, applies the FlagsInfoBlock extras, then navigates from this
     * activity with a null second argument.
     */
    fun navToSideBar() {
        val routeMeta = RouteMetaFactory.sideBar()
        routeMeta.applyExtras(FlagsInfoBlock)
        routeMeta.navigate(this, null)
    }

    fun requestLogin(couponPage: CouponPage) {
        // Any tab other than these two gets an empty dialog title.
        val message = when (couponPage) {
            CouponPage.CollectedCouponList -> {
                getString(CouponStrings.my_coupon_login_dialog_v2)
            }

            CouponPage.CouponHistory -> {
                getString(CouponStrings.coupon_history_login_dialog_v2)
            }

            else -> ""
        }
        val builder = AlertDialog.Builder(this).apply {
            setTitle(message)
            // The OK button passes this activity and 0 to CouponDialogClickListener, and
            // setCancelable(false) keeps back presses and outside taps from dismissing the dialog.
            setPositiveButton(StringRes2.ok, CouponDialogClickListener(this@CouponMainActivityV2, 0))
            setCancelable(false)
        }
        builder.create().show()
    }

    companion object {
        /**
         * Builds a new filter in which each route field wins when it is non-null and the
         * receiver's value is kept otherwise. For example, with arg.channel set and arg.sort null,
         * the result takes the channel from the route and the sort from the receiver.
         */
        private fun SelectedCouponFilter.resolveFilter(arg: CouponMainActivityV2Arg) =
            SelectedCouponFilter(
                couponType = arg.couponType ?: couponType,
                customTypeId = arg.customTypeId ?: customTypeId,
                channel = arg.channel ?: channel,
                customCatalogId = arg.customCatalogId ?: customCatalogId,
                sort = arg.sort ?: sort,
            )
    }
}
