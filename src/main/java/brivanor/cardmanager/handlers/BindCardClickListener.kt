/*
 * Validates the typed member card code when the bind button is clicked. A blank field and a length
 * mismatch each call showCardCodeWarning, with true and false respectively. Only a code whose
 * length equals the rule value launches BindMemberCardCoroutine in the view model's scope.
 */
package brivanor.cardmanager.handlers

import android.view.View
import androidx.lifecycle.viewModelScope
import com.torlanix.brivanor.v3.cardmanager.MemberBindCardFragment
import com.torlanix.brivanor.v3.cardmanager.MemberCardOperationWrapper
import kotlinx.coroutines.launch

class BindCardClickListener(
    private val fragment: MemberBindCardFragment,
    private val state: MemberCardOperationWrapper,
) : View.OnClickListener {

    override fun onClick(v: View?) {
        val cardCode: String = fragment.binding.memberCardCodeField.text.toString()
        if (cardCode.isNotBlank()) {
            // ruleTypeValue holds the required card code length; nothing happens if it is not a number
            val mCodeLength = state.ruleTypeValue.toIntOrNull()
            if (mCodeLength != null) {
                // For example, a rule value of "16" with a 15-character code takes the else branch
                // and calls showCardCodeWarning(false).
                if (mCodeLength == cardCode.length) {
                    fragment.viewModel.viewModelScope.launch {
                        BindMemberCardCoroutine(true, fragment.viewModel, cardCode).invoke()
                    }
                } else {
                    fragment.showCardCodeWarning(false)
                }
            }
        } else {
            fragment.showCardCodeWarning(true)
        }
    }
}
