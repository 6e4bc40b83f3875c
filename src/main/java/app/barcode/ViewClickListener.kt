/*
 * A click handler that branches on an action code. Action 0 validates the change-password form,
 * then either posts an error event or launches the password change in a coroutine. Any other
 * action asks PhotoEditActivity to retake. For action 0, loading is turned on first, and each
 * early exit calls hideLoading before posting RetryEvent, DismissEvent or FinishEvent.
 * PasswordErrorDisplayer turns those events into field errors.
 */
package app.barcode

import android.view.View
import androidx.lifecycle.viewModelScope
import com.torlanix.base.config.ConfigManager
import com.torlanix.data.model.login.RegexNumbers
import com.torlanix.brivanor.BrivaNorChangePasswordFragment
import com.torlanix.brivanor.v3.photoedit.PhotoEditActivity
import kotlinx.coroutines.launch
import app.image.StringUtils

class ViewClickListener(private val target: Any, private val action: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        // Action 0 requires target to be a BrivaNorChangePasswordFragment; any other action
        // requires a PhotoEditActivity.
        when (action) {
            0 -> {
                // Any target type other than this fragment throws ClassCastException.
                val f = target as BrivaNorChangePasswordFragment
                val oldPw = f.mEtOriginPasswd.text
                val newPw = f.mEtNewPasswd.text
                val vm = f.viewModel
                // Null text throws here. Blank text is handled by the checks below.
                val oldPasswd = oldPw!!
                val newPasswd = newPw!!
                // The value sent as memberType is the shop id from ConfigManager.
                val memberType = ConfigManager.getShopId()
                // postValue applies asynchronously. Every failing branch below must undo it with
                // hideLoading.
                vm.loading.postValue(true)
                // The old password is checked before the new one, so two blank fields post only
                // RetryEvent.
                if (StringUtils.isNullOrBlank(oldPasswd)) {
                    vm.hideLoading()
                    vm.events.postValue(ChangePasswordViewModel.ViewEvent.RetryEvent)
                } else if (StringUtils.isNullOrBlank(newPasswd)) {
                    vm.hideLoading()
                    vm.events.postValue(ChangePasswordViewModel.ViewEvent.DismissEvent)
                } else {
                    // If no limits have been loaded, a length of 1 to 128 characters is assumed.
                    val regexNumbers = vm.regexNumbers.value ?: RegexNumbers(1, 128)
                    val (minNumber, maxNumber) = regexNumbers
                    // With limits 8 and 20 the pattern is ^.{8,20}$, so a 7-character password
                    // posts FinishEvent. The dot does not match line breaks.
                    val pattern = "^.{$minNumber,$maxNumber}\$".toRegex()
                    val input = newPasswd.toString()
                    if (pattern.matches(input)) {
                        // The change runs in viewModelScope, so it is tied to the view model's
                        // lifetime, not the fragment view's.
                        vm.viewModelScope.launch {
                            changePasswordCoroutine(true, vm, oldPasswd, newPasswd, memberType)
                        }
                    } else {
                        vm.hideLoading()
                        vm.events.postValue(ChangePasswordViewModel.ViewEvent.FinishEvent)
                    }
                }
            }

            else -> {
                val activity = target as PhotoEditActivity
                activity.handleResultAction(PhotoEditActivity.ResultAction.Retake)
            }
        }
    }
}
