package productbrand.category.ui

import androidx.compose.runtime.Composable

/**
 * Passes the size in sp, label, enabled flag and click handler on to menuIcon.
 */
class ActionButtonContent(
    private val text: String,
    private val sizeSp: Long,
    private val enabled: Boolean,
    private val onClick: () -> Unit
) {
    @Composable
    operator fun invoke() {
        menuIcon(sizeSp,text, onClick, enabled )
    }
}
