/*
 * A SwitchCompat whose toggle() is empty, so clicks, which go through toggle(), leave the checked
 * state as it is; code must call setChecked to change it.
 */
package com.garravio.sdk.wallet.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.SwitchCompat

internal class NonToggleSwitchCompat(
    context: Context,
    attrs: AttributeSet?,
) : SwitchCompat(context, attrs) {

    override fun toggle() {
        // Disable default behavior
    }
}
