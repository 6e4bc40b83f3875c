/*
 * Builds the item lambda for a lazy list of filter chips. It pairs a fixed option list with the
 * page state that receives each selection.
 */
package coupon.compose.page

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.compose.common.noIndicationClickable
import coupon.filter.compose.FilterChip
import coupon.filter2.FilterOption

/**
 * Each index passed to content must lie within items. The chip's checked flag comes from the
 * option's isSelected, and a click hands that same option to selectCoupon.
 */
internal class CouponItemContent
    (
    private val items: List<FilterOption>,
    private val state: CouponPageState
) {
    // Item content for a lazy list: one chip per option, selecting it on click
    val content: @Composable LazyItemScope.(Int) -> Unit = { index ->
        FilterChip(
            modifier = Modifier
                .padding(horizontal = 4.dp)
                .noIndicationClickable(true) { state.selectCoupon(items[index]) },
            text = items[index].name,
            checked = items[index].isSelected
        )
    }
}
