/*
 * Wraps a FilterSection call, with the given modifier, title, options and click handler captured,
 * into a composable lambda to be invoked later.
 */
package coupon.filter.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import coupon.filter2.FilterOption

@Suppress("FunctionName")
private fun FilterSectionContent(
    modifier: Modifier,
    title: String,
    options: List<FilterOption>,
    onOptionClick: (FilterOption) -> Unit,
) = @Composable fun() {
    FilterSection(
        modifier = modifier,
        title = title,
        options = options,
        onOptionClick = onOptionClick,
    )
}
