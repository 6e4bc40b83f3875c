/*
 * Returns the reset callback. It rebuilds the filter items from the view model's setting and
 * default value, and does nothing while setting is null.
 */
package coupon.filter.compose

import coupon.filter.CouponFilterViewModel

internal fun ReapplyFilterLambda(
    viewModel: CouponFilterViewModel,
): () -> Unit = {
    viewModel.setting?.let {
        viewModel.setupFilterItems(it, viewModel.defaultValue)
    }
}
