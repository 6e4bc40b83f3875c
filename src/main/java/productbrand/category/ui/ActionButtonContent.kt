package productbrand.category.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/**
 * Passes the label, the colour (held as the packed value of a Compose Color in sizeSp), the
 * selected flag and the click handler on to MenuIcon.
 */
class ActionButtonContent(
    private val text: String,
    private val sizeSp: Long,
    private val enabled: Boolean,
    private val onClick: () -> Unit
) {
    @Composable
    operator fun invoke() {
        MenuIcon(text, Color(sizeSp.toULong()), enabled, onClick)
    }
}
