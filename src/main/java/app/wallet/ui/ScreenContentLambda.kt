package app.wallet.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import com.garravio.sdk.wallet.ToolsSection

class ScreenContentLambda(
    private val modifier: Modifier?,
    private val changed: Int,
    private val onCardClick: (ManageAction) -> Unit,
    private val composerChanged: Int
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, flags: Int) {
        // Sets the lowest bit of changed before forwarding, which marks the call for forced
        // recomposition under Compose's changed-flag encoding.
        val updatedChanged = updateChangedFlags(changed or 1)
        ToolsSection(
            modifier, updatedChanged,
            onCardClick, composer, composerChanged
        )
    }
}
