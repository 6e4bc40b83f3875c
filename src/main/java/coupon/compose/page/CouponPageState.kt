package coupon.compose.page

import androidx.compose.runtime.MutableState
import coupon.filter2.FilterOption
import coupon.view.Sort

/**
 * Each field is MutableState, so writing a value recomposes readers; nullable fields use null for
 * not yet chosen or known.
 */
interface CouponPageState {
    val sortOption: MutableState<Sort?>
    val selectedCoupon: MutableState<FilterOption?>
    val totalCount: MutableState<Int?>

    val items: MutableState<List<FilterOption>>
    val loading: MutableState<Boolean>
    val error: MutableState<String?>

    fun selectCoupon(option: FilterOption)
    fun refresh()
    /**
     * Dates are passed as Long values alongside the sort.
     */
    fun applyFilter(start: Long, end: Long, sort: Sort)
    fun setDateRange(start: Long, end: Long)
}
