/*
 * Exposes the page state's onClickTicket as a two-argument function object through delegation.
 */
package coupon.compose.page

internal class OnClickTicketRef(viewModel: CouponPageState) : Function2<Long, Long, Unit> by viewModel::onClickTicket
