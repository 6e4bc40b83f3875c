package backpress

import androidx.activity.OnBackPressedCallback
import androidx.activity.OnBackPressedDispatcher

class BackPressCallback(
    enabled: Boolean,
    val dispatcher: OnBackPressedDispatcher,
    val callback: BackPressCallback.() -> Unit
) : OnBackPressedCallback(enabled) {

    /**
     * Disables this callback before dispatching, so the dispatcher passes the back press on to the
     * next enabled callback instead of calling back into this one.
     */
    fun dispatchBack(){
        isEnabled = false
        dispatcher.onBackPressed()
    }

    /**
     * Forwards one back press past this callback, then re-enables it so it handles the next one.
     */
    fun dispatchAndReenable(){
        dispatchBack()
        isEnabled = true
    }

    /**
     * Lets the default back handling run for this press; later presses come here again.
     */
    fun performDefaultBackPressed() = dispatchAndReenable()

    override fun handleOnBackPressed() {
        callback.invoke(this)
    }

}
