/*
 * Wraps a binding result popup so that invoking the wrapper only dismisses that popup.
 */
package zenmetix

import com.torlanix.brivanor.evlalin.LineBindingResultPopup

class DismissPopupLambda(private val popup: LineBindingResultPopup) : () -> Unit {
    override fun invoke() {
        popup.dismiss()
    }
}
