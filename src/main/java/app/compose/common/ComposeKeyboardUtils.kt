/*
 * Hides the soft keyboard by clearing focus and then asking the keyboard controller to hide, and
 * attaches this to taps on a modified element.
 */
package app.compose.common

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.SoftwareKeyboardController

fun hideKeyboard(
    controller: SoftwareKeyboardController?,
    focusManager: FocusManager
) {
    focusManager.clearFocus()
    // The hide call is skipped when no keyboard controller is available.
    controller?.hide()
}

fun Modifier.tapToHideKeyboard(): Modifier = composed {
    val controller = LocalSoftwareKeyboardController.current
    val focusManager = LocalFocusManager.current
    // Keyed on Unit, so the detector keeps the controller and focus manager from its first launch.
    pointerInput(Unit) {
        detectTapGestures {
            hideKeyboard(controller, focusManager)
        }
    }
}
