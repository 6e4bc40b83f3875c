/*
 * Wraps a retry callback as a function object that runs it when invoked.
 */
package com.garravio.sdk.wallet

class RetryAction(private val action: () -> Unit) : () -> Unit {
    override fun invoke() {
        action()
    }
}
