package backpress

import androidx.activity.OnBackPressedCallback
import androidx.activity.OnBackPressedDispatcher
import app.backpress.BackPressedHandler
import cr.ResultCallback
import headerback.HeaderBackActionType
import webviewmodel.WebViewModel

/**
 * Back press handling for a web page screen. The page chooses through [action] what a back press
 * does: JsiBack asks the page first (it may take the press over), NativeBack goes back in the web
 * history and then leaves the screen, Nothing ignores the press.
 */
class BackPressHandler(
    private val webViewModel: WebViewModel,
    private val dispatcher: OnBackPressedDispatcher,
) : OnBackPressedCallback(true) {

    var action: HeaderBackActionType = HeaderBackActionType.NativeBack

    /** Tried first on a native back; on returns true when it consumed the press (web history). */
    private var delegate: Toggle? = null

    fun setDelegate(delegate: Toggle) {
        this.delegate = delegate
    }

    override fun handleOnBackPressed() {
        when (action) {
            HeaderBackActionType.Nothing -> Unit
            HeaderBackActionType.NativeBack -> nativeBack()
            HeaderBackActionType.JsiBack -> webViewModel.runScheduled(
                BackPressedHandler(ResultCallback { result ->
                    // The page did not take the press over: fall back to the native back.
                    if (result?.shouldOverride != true) nativeBack()
                })
            )
        }
    }

    private fun nativeBack() {
        if (delegate?.isOn == true) return
        // Disabled while dispatching so the press reaches the next callback (or the activity)
        // instead of coming back here; enabled again for the next press.
        isEnabled = false
        dispatcher.onBackPressed()
        isEnabled = true
    }
}
