package app.wallet.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.garravio.sdk.wallet.ToolsSection

class ScreenContentLambda(
    private val modifier: Modifier?,
    private val changed: Int,
    private val onCardClick: (ManageAction) -> Unit,
    private val composerChanged: Int
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // A null modifier falls back to the plain Modifier; changed flags are left to the Compose
        // compiler.
        ToolsSection(
            modifier ?: Modifier,
            onCardClick
        )
    }
}
