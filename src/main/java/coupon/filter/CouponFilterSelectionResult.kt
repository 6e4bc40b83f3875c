/*
 * Pairs the filter options shown on the page with the selected filter value.
 */
package coupon.filter

import coupon.filter2.FilterOption
import coupon.filter2.SelectedCouponFilter

data class CouponFilterSelectionResult(
    val pageFilterOptions: List<FilterOption>,
    val selectedValue: SelectedCouponFilter,
)
