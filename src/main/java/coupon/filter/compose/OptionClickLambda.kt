/*
 * Binds one option to an option handler, so it becomes a no-argument click callback.
 */
package coupon.filter.compose

import coupon.filter2.FilterOption

internal class OptionClickLambda(
    val action: (FilterOption) -> Unit,
    val option: FilterOption,
) : () -> Unit {
    override fun invoke() {
        action(option)
    }
}
