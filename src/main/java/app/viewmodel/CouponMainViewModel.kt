/*
 * Coordinates the coupon main screen's tabs. It holds the child view models for the coupon list,
 * collected coupons and key-in, which must be assigned before any method here uses them, plus two
 * Compose state flags. On each page change it syncs the login flag and redeems a coupon code that
 * was waiting for login. It then restarts loading for the page now shown. It also starts the
 * point-exchange lookup and records a screen view for each page.
 */
package app.viewmodel

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import analytics.AnalyticsTracker
import app.coupon.CouponPage
import app.coupon.keyin.CouponKeyInViewModel
import app.coupon.list.CouponListViewModel
import app.coupon.list.initialFetch
import app.coupon.mycoupon.MyCouponViewModel
import app.location.AccountGate
import app.promotion.StringRes2
import kotlinx.coroutines.launch

class CouponMainViewModel(
    val repo: CouponMainRepo,
) : ViewModel() {

    lateinit var couponListViewModel: CouponListViewModel

    lateinit var myCouponViewModel: MyCouponViewModel

    lateinit var keyInViewModel: CouponKeyInViewModel

    /**
     * Despite its name, this holds whether a login session exists; onCurrentPageChanged keeps it
     * in sync.
     */
    private val _isRefreshing = mutableStateOf(AccountGate.hasLoginSession())

    val isRefreshing = _isRefreshing


    /**
     * FetchPointExchangeCoroutine sets this to the point-exchange setting, or to false on failure.
     */
    val _isBusy = mutableStateOf(false)

    val isBusy = _isBusy



    fun onCurrentPageChanged(currentPage: CouponPage) {
        // Negating the stored value and comparing it with the session is true only when the two
        // differ. For example, stored false with a session now present gives true == true, so the
        // value is rewritten to true.
        if (!isRefreshing.value == AccountGate.hasLoginSession()) {
            _isRefreshing.value = AccountGate.hasLoginSession()
        }

        val key = keyInViewModel.repo.repository.pendingCollectCouponCode
        // A code saved while logged out is redeemed once a session exists, then cleared so a later
        // page change does not redeem it again.
        if (AccountGate.hasLoginSession() && key.length > 0) {
            keyInViewModel.takeCouponWithCode(key)
            keyInViewModel.repo.repository.pendingCollectCouponCode = ""
        }

        when (currentPage) {
            CouponPage.CouponList -> {
                couponListViewModel._isLoading.value = true
                couponListViewModel.viewModelScope.launch { couponListViewModel.initialFetch(true) }
            }
            CouponPage.CollectedCouponList -> {
                myCouponViewModel.isLoading.value = true
                myCouponViewModel.viewModelScope.launch { myCouponViewModel.initialFetch(true) }
            }
            else -> Unit
        }
    }

    fun resetRefreshFlags() {
        couponListViewModel.initialized = false
        myCouponViewModel.hasFetched = false
    }

    /**
     * Loads whether point-exchange coupons are shown (into isBusy); errors are reported only when
     * reportErrors is set.
     */
    fun fetchData(reportErrors: Boolean) {
        viewModelScope.launch { FetchPointExchangeCoroutine(reportErrors, this@CouponMainViewModel).fetch() }
    }

    fun trackPageSelected(selectedPage: CouponPage) {
        with(repo.localDataSource.context) {
            when (selectedPage) {
                CouponPage.CouponList -> AnalyticsTracker.getInstance().trackView(
                    getString(StringRes2.fa_coupon_list_v2),
                    getString(app.promotion.StringRes2.frontend_common_cytero_zone),
                    null,
                )
                CouponPage.CollectedCouponList -> AnalyticsTracker.getInstance().trackView(
                    getString(StringRes2.fa_my_coupon_list_v2),
                    getString(app.promotion.StringRes2.frontend_common_cytero_zone),
                    null,
                )
                CouponPage.CouponHistory -> AnalyticsTracker.getInstance().trackView(
                    getString(StringRes2.fa_e_coupon_history),
                    getString(app.promotion.StringRes2.frontend_common_cytero_zone),
                    null,
                )
                else -> Unit
            }
        }
    }
}
