/*
 * Passes a keypad digit to the callback as text.
 */
package app.wallet.ui

private class AmountStringLambda(private val callback: (String) -> Unit, private val state: KeypadInput) : () -> Unit {

    override fun invoke() {
        // The state must be a Digit; otherwise the cast throws.
        callback((state as KeypadInput.Digit).value.toString())
    }
}
