/*
 * Produces FlowRow content that draws one chip per filter option, labelled with its name and
 * checked when it is selected. A click on a chip passes that option to onOptionClick.
 */
package coupon.filter.compose

import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.compose.common.noIndicationClickable
import coupon.filter2.FilterOption

@Suppress("FunctionName")
@OptIn(ExperimentalLayoutApi::class)
internal fun OptionRowsContent(
    options: List<FilterOption>,
    onOptionClick: (FilterOption) -> Unit,
) = @Composable fun FlowRowScope.() {
    for (option in options) {
        // 4 dp of padding on every side leaves 8 dp between neighbouring chips. OptionClickLambda
        // fixes this loop's option into the click handler.
        FilterChip(
            modifier = Modifier.padding(horizontal = 4.dp, vertical = 4.dp).noIndicationClickable(
                enabled = true,
                onClick = OptionClickLambda(onOptionClick, option)
            ),
            text = option.name,
            checked = option.isSelected,
        )
    }
}
