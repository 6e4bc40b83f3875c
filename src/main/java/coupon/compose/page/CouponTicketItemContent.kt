/*
 * Builds the item content of a lazy list of coupon tickets. For each index it draws one CouponCard
 * from that ticket's info and stub info, with the one ClockState shared by every card. The card's
 * button and ticket clicks go to the page state through OnClickButtonRef and OnClickTicketRef.
 */
package coupon.compose.page

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import coupon.ticket.ClockState
import coupon.ticket.CouponCard
import coupon.view.CouponComposeTicket

/**
 * The content lambda reads tickets[index], so the list's item count must not exceed tickets.size.
 */
internal class CouponTicketItemContent(
    val tickets: List<CouponComposeTicket>,
    val uiState: ClockState,
    val viewModel: CouponPageState,
) {

    // Item content for the lazy list: the ticket card at index.
    val content: @Composable LazyItemScope.(Int) -> Unit = { index ->
        val modifier = Modifier
            .fillMaxWidth()
            .padding(
                start = 7.dp,
                end = 12.dp,
                top = 6.dp,
                bottom = 6.dp
            )

        CouponCard(
            modifier = modifier,
            couponTicketInfo = tickets[index].info,
            stubInfo = tickets[index].stubInfo,
            clockState = uiState,
            onButtonClick = OnClickButtonRef(viewModel),
            onTicketClick = OnClickTicketRef(viewModel)
        )

        // Extra bottom space after the last ticket
        if (index == tickets.lastIndex) {
            // This sits inside the last item, so it scrolls with it. A one-ticket list gets it at
            // index 0.
            Spacer(
                modifier = Modifier
                    .height(30.dp)
            )
        }
    }
}
