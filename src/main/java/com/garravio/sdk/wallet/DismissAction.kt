/*
 * Wraps a no-argument callback so it can be passed on as a function object.
 */
package com.garravio.sdk.wallet

class DismissAction(private val action: () -> Unit) : () -> Unit {
    override fun invoke() {
        action()
    }
}
