/*
 * Watches the card-code field and hides its warning once the typed length equals the configured
 * rule value, restoring the field's normal background. Only onTextChanged does any work; the other
 * two callbacks are empty.
 */
package brivanor.cardmanager.handlers

import android.text.Editable
import android.text.TextWatcher
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import app.startup3.DrawableResources
import com.torlanix.brivanor.v3.cardmanager.MemberBindCardFragment
import com.torlanix.brivanor.v3.cardmanager.MemberCardOperationWrapper

class MemberBindCardCodeWatcher(
    private val fragment: MemberBindCardFragment,
    private val cardCodeConfig: MemberCardOperationWrapper
) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // A non-numeric rule value gives null, so the length check never matches and the warning
        // stays as it is. For example, with rule "8" an 8-character entry hides the warning, while
        // 7 or 9 characters leave it.
        val maxLengthSet = cardCodeConfig.ruleTypeValue.toIntOrNull()

        // Clear the warning once the code reaches the configured length
        if (s.toString().length == maxLengthSet?.toInt()) {
            // The reset only happens while the warning is visible, so the background is not
            // reloaded on every keystroke at the target length.
            if (fragment.binding.cardCodeFieldWarning.isVisible) {
                fragment.binding.cardCodeFieldWarning.isVisible = false
                fragment.binding.memberCardCodeField.background =
                    ContextCompat.getDrawable(fragment.requireContext(), DrawableResources.bg_member_card_code_field)
            }
        }
    }

    override fun afterTextChanged(s: Editable?) {
    }
}
