/*
 * Adapts MyCouponViewModel to the CouponPageState interface used by the coupon page, exposing
 * view-model flows and turning button, ticket, filter and selection events into view-model calls.
 * Use clicks look the coupon up in the repository cache, so they depend on an earlier fetch. They
 * then either start an in-app use on viewModelScope or post a CouponNavigation value to uiState.
 * openOfflineUse builds the offline use route and navigates from the activity.
 */
package app.coupon.mycoupon

import androidx.lifecycle.viewModelScope
import app.route.login.AppRoutes
import app.routing.toRouteMeta
import com.torlanix.data.model.cytero.v2.CouponType
import com.torlanix.data.model.cytero.v2.CouponVerificationType
import com.torlanix.module.coupon.router.CouponOfflineUseActivityArgs
import com.torlanix.module.coupon.ui.use.offline.wrapper.CouponOfflineUseActivityInfo
import com.torlanix.module.coupon.uiv2.main.CouponFilterLaunchAdapterV2
import com.torlanix.module.coupon.uiv2.main.CouponMainActivityV2
import com.torlanix.module.coupon.uiv2.main.CouponSelectPageFunctionV2
import coupon.compose.page.CouponPageState
import coupon.filter2.FilterOption
import coupon.filter2.FilterSelectionListener
import coupon.filter2.SelectedCouponFilter
import coupon.mycoupon.CouponNavigation
import coupon.view.CouponButtonAction
import kotlinx.coroutines.launch

class CouponMainActions(
	val context: CouponMainActivityV2,
	val viewModel: MyCouponViewModel,
	val couponFilterLauncher: CouponFilterLaunchAdapterV2,
	selectTabPage: CouponSelectPageFunctionV2
) : CouponPageState {

	val onSelectTab = selectTabPage

	// --- Map VM state to interface ---
	override val items = viewModel.isLoadingState
	override val error = viewModel.isFilterActiveState
	override val totalCount = viewModel.isFilterChangedState
	override val selectedCoupon = viewModel.myCouponsState
	override val sortOption = viewModel.filteredItemsState
	override val loading = viewModel.isOfflineAvailableState
	val uiState = viewModel.uiStateFlow

	/**
	 * Use goes straight to the view model. UseOffline first reads the coupon from the cache filled
	 * by the last fetch and returns silently when it is absent. Every other action is ignored.
	 */
	override fun onClickButton(id: Long, slaveId: Long, action: CouponButtonAction) {
		when (action) {
			CouponButtonAction.Use -> viewModel.useOfflineCoupon(id, slaveId)
			CouponButtonAction.UseOffline -> {
				val coupon = viewModel.repo.findMemberCoupon(id, slaveId) ?: return
				when (coupon.couponType) {
					CouponType.Gift -> {
						// A Gift coupon with both an outer code and an outer URL goes to the
						// custom detail page. Missing either one sends it to offline use with its
						// custom id, and a null verification type becomes POSScan.
						if (coupon.offlineUseOuterCode.isNullOrEmpty() || coupon.offlineUseOuterUrl.isNullOrEmpty()) {
							viewModel.uiState.value = CouponNavigation.NavigateToCouponOfflineUse(
								id, slaveId,
								coupon.couponType ?: CouponType.All,
								coupon.cyteRoCustomId,
								coupon.verificationType ?: CouponVerificationType.POSScan
							)

						} else {
							viewModel.uiState.value =
								CouponNavigation.NavigateToCyteRoCustomDetail(id, slaveId)
						}
					}
					CouponType.Discount,
					CouponType.Shipping,
					CouponType.Store,
					CouponType.CyteRoCustom -> {
						// App verification uses the coupon in place, with loading set before the
						// coroutine is launched. Other verification types open offline use with no
						// custom id.
						if (coupon.verificationType == CouponVerificationType.App) {
							viewModel.isLoading.value = true
							
							viewModel.viewModelScope.launch {
								viewModel.useOfflineCoupon(id, slaveId)
							}
						} else {
							viewModel.uiState.value = CouponNavigation.NavigateToCouponOfflineUse(
								id, slaveId,
								coupon.couponType ?: CouponType.All,
								null,
								coupon.verificationType ?: CouponVerificationType.POSScan
							)
						}
					}
					else -> {}
				}
			}

			else -> {}
		}
	}

	override fun onClickTicket(l: Long, l1: Long) {
		viewModel.useOfflineCoupon(l, l1)
	}

	override fun refresh() {
		// Opens the filter with the default sort and the view model's current settings; nothing is
		// refetched unless a selection is submitted.
		couponFilterLauncher.apply(
			SelectedCouponFilter.DEFAULT_USING_SORT,
			viewModel.filterSetting,
			viewModel.currentFilter,
			// The submitted selection replaces the current one and the list is fetched again.
			FilterSelectionListener { selected ->
				viewModel.applyFilter(selected)
				viewModel.fetchMyCoupon()
			}
		)
	}

	override fun selectCoupon(option: FilterOption) {
		viewModel.onSelectCoupon(option)
	}

	fun openOfflineUse(
		couponId: Long,
		couponSlaveId: Long,
		couponType: CouponType,
		cyteRoCustomId: Long?,
		verificationType: CouponVerificationType
	) {
		// Only Store, Gift, CyteRoCustom and Discount open the offline use page; other types are
		// ignored.
		when (couponType) {
			CouponType.Store,
			CouponType.Gift,
			CouponType.CyteRoCustom,
			CouponType.Discount -> AppRoutes.toRouteMeta(CouponOfflineUseActivityArgs(
				couponInfo = CouponOfflineUseActivityInfo(
					couponId,
					couponSlaveId,
					couponType,
					cyteRoCustomId,
					verificationType,
					false
				)
			))
				.navigate(context, null)

			else -> {}
		}
	}
}
