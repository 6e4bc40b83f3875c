/*
 * Password field watcher that switches between the disabled button and the finish-register button.
 * Only onTextChanged acts; the other two callbacks are empty.
 */
package app.login.events

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.torlanix.module.login.fragments.LoginRegisterFragment

internal class PasswordTextWatcher(
    private val fragment: LoginRegisterFragment,
) : TextWatcher {

    override fun afterTextChanged(s: Editable) {}

    override fun beforeTextChanged(
        s: CharSequence,
        start: Int,
        count: Int,
        after: Int,
    ) {
    }

    override fun onTextChanged(
        s: CharSequence,
        start: Int,
        before: Int,
        count: Int,
    ) {
        // The branches keep exactly one of the two buttons visible. An empty field shows the
        // disabled one, and any text shows the finish button.
        if (s.length == 0) {
            fragment.mBtnDisable.visibility = View.VISIBLE
            fragment.mBtnFinishRegister.visibility = View.GONE
        } else {
            fragment.mBtnDisable.visibility = View.GONE
            fragment.mBtnFinishRegister.visibility = View.VISIBLE
        }
    }
}
