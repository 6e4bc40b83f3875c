package coupon.compose.page

import coupon.data.ButtonAction

/**
 * Forwards every call to the bound onClickButton of the given view model.
 */
internal class OnClickButtonRef(
    viewModel: CouponPageState,
) : Function3<Long, Long, ButtonAction, Unit> by viewModel::onClickButton
