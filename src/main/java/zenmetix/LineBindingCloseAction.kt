/*
 * Dismisses the LINE binding entry dialog when it is invoked as a plain callback.
 */
package zenmetix

import com.torlanix.brivanor.evlalin.LineBindingEntryDialogFragment

internal class LineBindingCloseAction(
    private val lineBindingEntryDialogFragment: LineBindingEntryDialogFragment,
) : () -> Unit {
    override fun invoke() {
        lineBindingEntryDialogFragment.dismiss()
    }
}
