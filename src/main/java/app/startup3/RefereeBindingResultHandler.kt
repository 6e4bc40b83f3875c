/*
 * Reports the result of binding an employee referral code. On success, a long toast is shown, with
 * its text chosen by whether the member registered as new, and the action controller is told the
 * dialog step is finished. On failure, a non-cancelable alert names the location and the employee
 * from the wrapper, and its dismissal goes to ActionControllerDismissListener.
 */
package app.startup3

import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import com.torlanix.MainActivity
import com.torlanix.data.model.referee.RefereeRegisterType
import app.promotion.StringRes2

internal class RefereeBindingResultHandler(private val activity: MainActivity) : (Any?) -> Unit {
    override fun invoke(p0: Any?) {
        val event = p0 as ShowEmployeeReferralCodeBindingPopup
        val wrapper = event.refereeInsertWrapper
        if (wrapper.isRefereeBindingSuccess) {
            if (wrapper.registerType == RefereeRegisterType.New) {
                Toast.makeText(
                    activity,
                    activity.getString(R.string.employee_referral_code_binding_success_new_member),
                    Toast.LENGTH_LONG
                ).show()
            } else {
                Toast.makeText(
                    activity,
                    activity.getString(R.string.referee_binding_succeed_title),
                    Toast.LENGTH_LONG
                ).show()
            }
            activity.actionController.onDialogDismissed()
        } else {
            val message = activity.getString(
                R.string.employee_referral_code_member_already_bounded,
                wrapper.locationName,
                wrapper.employeeName
            )
            AlertDialog.Builder(activity)
                .setMessage(message)
                .setPositiveButton(activity.getString(StringRes2.ok), null)
                .setCancelable(false)
                .setOnDismissListener(ActionControllerDismissListener(activity))
                .show()
        }
    }
}
