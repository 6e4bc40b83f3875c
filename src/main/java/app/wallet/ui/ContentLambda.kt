/*
 * Composable lambda object that renders a ToolItem with the captured index, label and click
 * handler.
 */
package app.wallet.ui

import androidx.compose.runtime.Composable
import com.garravio.sdk.wallet.ToolItem

class ContentLambda(
    private val index: Int,
    private val label: String,
    private val onClick: () -> Unit,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() = ToolItem(index, label, onClick)
}
