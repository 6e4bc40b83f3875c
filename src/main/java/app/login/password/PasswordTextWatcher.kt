/*
 * Swaps the fragment's two buttons as the password is typed. Only onTextChanged acts; the other
 * two callbacks are empty.
 */
package app.login.password

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.torlanix.module.login.password.LoginPasswordFragment

/**
 * Shows the submit button once the password has at least 6 characters
 */
class PasswordTextWatcher(private val fragment: LoginPasswordFragment) : TextWatcher {

    override fun afterTextChanged(s: Editable) {}

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        val length = s.length
        // Example: with 5 characters the disabled button shows and submit is hidden; at 6 they
        // swap. Both buttons must be non-null here, since !! throws otherwise.
        if (length < 6) {
            fragment.disableButton!!.visibility =
                View.VISIBLE
            fragment.submitButton!!.visibility =
                View.GONE
        } else {
            fragment.disableButton!!.visibility =
                View.GONE
            fragment.submitButton!!.visibility =
                View.VISIBLE
        }
    }
}
