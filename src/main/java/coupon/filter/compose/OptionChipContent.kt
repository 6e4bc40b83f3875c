/*
 * Wraps a FilterChip with the given modifier, text and checked state into a composable lambda.
 */
package coupon.filter.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Suppress("FunctionName")
private fun OptionChipContent(
    modifier: Modifier,
    text: String,
    checked: Boolean,
) = @Composable fun() {
    FilterChip(modifier, text, checked)
}
