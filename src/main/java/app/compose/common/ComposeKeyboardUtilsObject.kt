package app.compose.common

import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.SoftwareKeyboardController

/**
 * The keyboard helper of ComposeKeyboardUtils.kt, for callers that write
 * `ComposeKeyboardUtils.hideKeyboard(...)`.
 */
object ComposeKeyboardUtils {

    fun hideKeyboard(controller: SoftwareKeyboardController?, focusManager: FocusManager) =
        app.compose.common.hideKeyboard(controller, focusManager)
}
