/*
 * Handles coupon list page interactions on the main coupon screen by turning taps and filter
 * choices into view model updates. Collect taps branch on coupon type, location dispatch and login
 * state. Each branch either emits a CouponListEvent through the view model's uiStateHolder or
 * starts a collect coroutine in the view model's scope. Filter changes rewrite the view model's
 * filter options and selection, then refetch the list. Page switching and init-state reset are
 * delegated to functions passed in by the activity.
 */
package app.coupon.list

import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.viewModelScope
import analytics.AnalyticsTracker
import app.location.AccountGate
import app.promotion.StringRes2
import com.torlanix.data.model.cytero.v2.CouponType
import com.torlanix.module.coupon.uiv2.main.CouponFilterLaunchAdapter
import com.torlanix.module.coupon.uiv2.main.CouponMainActivityV2
import com.torlanix.module.coupon.uiv2.main.CouponSelectPageFunction
import com.torlanix.module.coupon.uiv2.main.ResetInitStateFunction
import coupon.compose.page.CouponPageState
import coupon.filter.CouponFilterStateUpdates.selectOption
import coupon.filter2.FilterOption
import coupon.filter2.FilterSelectionListener
import coupon.filter2.SelectedCouponFilter
import coupon.list.compose.CouponListEvent
import coupon.view.CouponButtonAction
import kotlinx.coroutines.launch

/**
 * Adapter between CouponListViewModel and CouponMainActivityV2 views.
 * Delegates UI actions to viewModel and exposes its Compose states for rendering.
 */
@StabilityInferred(parameters = 0)
internal class CouponMainHandler(
    val context: CouponMainActivityV2,
    val viewModel: CouponListViewModel,
    private val couponFilterLauncher: CouponFilterLaunchAdapter,
    private val selectTabPage: CouponSelectPageFunction,
    private val resetInitState: ResetInitStateFunction,
) : CouponPageState {

    /**
     * Each page-state property is bound to the view model state assigned here, so the page renders
     * directly from the view model's states.
     */
    override val selectedCoupon = viewModel.couponListState
    override val error = viewModel.filterEnabledState
    override val sortOption = viewModel.filtersState
    override val items = viewModel.loadingState
    override val totalCount = viewModel.hasActiveFilterState
    override val loading = viewModel.showNoticeState

    override fun onClickButton(couponId: Long, slaveId: Long, action: CouponButtonAction) {
        // Only the Take action is handled; every other button action returns without effect.
        if (action != CouponButtonAction.Take) return
        val entry = viewModel.repo.findCouponItemById(couponId)
        val coupon = entry?.coupon
        // Custom and gift coupons dispatched with an assigned location go to store selection, or
        // to login, instead of the direct collect below.
        if (coupon?.couponType == CouponType.CyteRoCustom ||
            coupon?.couponType == CouponType.Gift
        ) {
            if (coupon?.isAssignLocationDispatched == true) {
                if (AccountGate.hasLoginSession()) {
                    viewModel.uiStateHolder.value = CouponListEvent.OpenStoreChoose(
                        couponId = couponId,
                        couponType = coupon?.couponType!!,
                    )
                } else {
                    viewModel.uiStateHolder.value = CouponListEvent.LoginRequired
                }
                // Returning here keeps location-dispatched coupons from also being collected
                // directly.
                return
            }
        }
        // Any other coupon is collected right away for a logged-in user, with the loading flag
        // raised first; without a session, a login-required event carrying the coupon id is
        // emitted instead.
        if (AccountGate.hasLoginSession()) {
            viewModel._isLoading.value = true
            viewModel.viewModelScope.launch {
                CouponCollectCoroutine(true, viewModel, couponId).invoke()
            }
        } else {
            viewModel.uiStateHolder.value = CouponListEvent.LoginRequiredWithId(couponId)
        }
    }

    override fun selectCoupon(option: FilterOption) {
        val context = this.context
        AnalyticsTracker.Helper.getInstance().trackSideBarItemClick(
            context.getString(StringRes2.fa_click_outer_filter),
            null,
            option.name,
            null,
            null,
            null,
        )
        // selectOption computes the new option list and selection from the current filters, the
        // current selection and the tapped option; both results are written back before the
        // refetch.
        val result = selectOption(
            viewModel.filtersState.value,
            viewModel.selectedFilter,
            option,
        )
        viewModel._filters.value = result.pageFilterOptions
        viewModel.selectedFilter = result.selectedValue
        // The active-filter flag is true whenever the resulting selection differs from DEFAULT.
        viewModel._hasActiveFilter.value =
            viewModel.selectedFilter != SelectedCouponFilter.DEFAULT
        viewModel.fetchCouponList()
    }

    override fun onClickTicket(couponId: Long, index: Long) {
        // Unknown ids are ignored, a missing coupon type falls back to CouponType.All, and the
        // index is passed on as the detail's storeId.
        val entry = viewModel.repo.findCouponItemById(couponId) ?: return
        val couponType = entry.coupon.couponType ?: CouponType.All
        viewModel.uiStateHolder.value = CouponListEvent.OpenCouponDetail(
            couponId = couponId,
            storeId = index,
            couponType = couponType,
            isDirect = entry.isAvailable,
        )
    }

    /**
     * Opens the filter launcher with DEFAULT, the view model's filter setting and its current
     * selection; the list is refetched only when a selection is submitted.
     */
    override fun refresh() {
        val status = SelectedCouponFilter.DEFAULT
        couponFilterLauncher.apply(
            status,
            viewModel.filterSetting,
            viewModel.selectedFilter,
            // The submitted selection replaces the current one and the list is fetched again.
            FilterSelectionListener { selected ->
                viewModel.applySelectedFilter(selected)
                viewModel.fetchCouponList()
            },
        )
    }

    /** Switches the coupon pager to [page] (the list page's empty-state button). */
    fun onSelectTab(page: app.coupon.CouponPage) = selectTabPage(page)

    /** Clears the main screen's refresh flags before a collect result dialog opens. */
    fun onResetInit() = resetInitState()
}
