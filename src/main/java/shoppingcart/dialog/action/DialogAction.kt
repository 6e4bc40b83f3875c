/*
 * Models what a dialog offers: an interrupt callback, a next callback, or both, each carrying a
 * weight-limit string and, when next is offered, gift names.
 */
package shoppingcart.dialog.action

sealed class DialogAction {

    class InterruptAction(val onInterrupt: () -> Unit, val limitWeightKilo: String) : DialogAction()

    class NextAction(
        val onNext: () -> Unit,
        val limitWeightKilo: String,
        val gifts: List<String>
    ) : DialogAction()

    class FullAction(
        val onInterrupt: () -> Unit,
        val onNext: () -> Unit,
        val limitWeightKilo: String,
        val gifts: List<String>
    ) : DialogAction()
}
