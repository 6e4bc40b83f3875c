package coupon.compose.page

import androidx.compose.runtime.State
import coupon.filter2.FilterOption
import coupon.view.CouponButtonAction
import coupon.view.CouponComposeTicket

/**
 * State and actions behind CouponPage. Each field is Compose state, so a new value recomposes its
 * readers.
 */
interface CouponPageState {
    /** The filter chips of the filter bar. */
    val sortOption: State<List<FilterOption>>
    /** The coupon tickets of the list. */
    val selectedCoupon: State<List<CouponComposeTicket>>
    /** True when a filter other than the default is applied: the filter entrance is highlighted. */
    val totalCount: State<Boolean>

    /** True while loading: a spinner overlays the list and the empty state is not shown. */
    val items: State<Boolean>
    /** True when prices are not in the primary currency: the price disclaimer heads the tickets. */
    val loading: State<Boolean>
    /** True when the filter bar is enabled. */
    val error: State<Boolean>

    fun selectCoupon(option: FilterOption)
    /** Opens the filter dialog. */
    fun refresh()
    fun onClickButton(couponId: Long, slaveId: Long, action: CouponButtonAction)
    fun onClickTicket(couponId: Long, slaveId: Long)
}
