/*
 * Returns the click handler that selects an option. It replaces the whole filter item list so the
 * state holder sees a new value.
 */
package coupon.filter.compose

import coupon.filter.CouponFilterViewModel
import coupon.filter2.FilterOption
import coupon.filter2.FilterOptionGroup

internal fun OptionToggleLambda(
    viewModel: CouponFilterViewModel,
) = { option: FilterOption ->
    viewModel.filterItemsState.value = viewModel.filterItemsState.value.map { group ->
        if (option.belongsTo(group)) {
            FilterOptionGroup(
                name = group.name,
                options = group.options.map { o ->
                    if (option.isSameChoice(o)) {
                        o.withSelected(true)
                    } else {
                        o.withSelected(false)
                    }
                }
            )
        } else {
            group
        }
    }
}
