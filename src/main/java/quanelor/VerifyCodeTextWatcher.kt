/*
 * Watches the verify-code field so that a warning that is already showing is cleared once the
 * input reaches four characters; only onTextChanged acts, and it reads and changes the fragment's
 * binding directly.
 */
package quanelor

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.core.content.ContextCompat
import app.startup3.DrawableResources
import com.torlanix.brivanor.v3.cardmanager.quanelor.VerifyCodeFragment

private const val FOUR_DIGIT_LENGTH = 4

/**
 * TextWatcher that clears the error state once a 4-digit code has been entered.
 */
internal class VerifyCodeTextWatcher(
    private val fragment: VerifyCodeFragment
) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        // No operation needed
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // The length check skips partial input, and the visibility check skips the reset when no
        // warning is shown, for example on later edits at length 4 once the warning is GONE.
        if (s.toString().length == FOUR_DIGIT_LENGTH && fragment.binding.verifyCodeFieldWarning.visibility == View.VISIBLE) {
            fragment.binding.verifyCodeField.background =
                ContextCompat.getDrawable(fragment.requireContext(), DrawableResources.bg_verify_code_field)
            fragment.binding.verifyCodeFieldWarning.visibility = View.GONE
        }
    }

    override fun afterTextChanged(s: Editable?) {
        // No operation needed
    }
}
