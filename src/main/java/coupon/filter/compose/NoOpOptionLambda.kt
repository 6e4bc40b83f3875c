/*
 * A single shared option callback that ignores every option passed in.
 */
package coupon.filter.compose

import coupon.filter2.FilterOption

private object NoOpOptionLambda : (FilterOption) -> Unit {
    override fun invoke(option: FilterOption) = Unit
}
