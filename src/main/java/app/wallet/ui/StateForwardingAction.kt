/*
 * No-argument callback that passes the captured item's type to onState on each call.
 */
package app.wallet.ui

internal class StateForwardingAction(
    val onState: (ManageAction) -> Unit,
    val source: ToolDataItem,
) : () -> Unit {
    override fun invoke() {
        onState(source.type)
    }
}
