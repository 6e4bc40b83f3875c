/*
 * Empties the input field whenever a clear-input event arrives.
 */
package app.search3

import android.widget.EditText
import com.torlanix.module.shoppingcart.ui.daldenex.couponselector.CouponSelectorFragment

class ClearEditTextLambda(
    private val inputEditText: EditText,
    private val fragment: CouponSelectorFragment,
) : (ClearInputEvent) -> Unit {
    override fun invoke(clearInputEvent: ClearInputEvent) {
        // Deleting the whole range edits the field's existing Editable in place, so its attached
        // text watchers still see the change.
        inputEditText.text.delete(0, inputEditText.text.length)
    }
}
