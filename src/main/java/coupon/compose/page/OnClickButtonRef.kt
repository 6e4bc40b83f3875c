/*
 * Exposes the page state's onClickButton as a three-argument function object through delegation.
 */
package coupon.compose.page

import coupon.view.CouponButtonAction

internal class OnClickButtonRef(
    viewModel: CouponPageState,
) : Function3<Long, Long, CouponButtonAction, Unit> by viewModel::onClickButton
