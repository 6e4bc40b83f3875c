/*
 * Binds a fixed index to an Int callback as a no-argument function.
 */
package com.garravio.sdk.wallet

class CallbackWithIndex(val callback: (Int) -> Unit, val index: Int): () -> Unit {
    override fun invoke() {
        callback.invoke(index)
    }
}
