/*
 * Writes each boolean it receives into the wrapped Compose state, recomposing its readers.
 */
package com.torlanix.quasatra

import androidx.compose.runtime.MutableState

internal class StateSetter(
    private val mutableState: MutableState<Boolean>,
) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        mutableState.value = value
    }
}
