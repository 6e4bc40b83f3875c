/*
 * On a dialog click, shows a long login-success toast and finishes the fragment's host activity;
 * the dialog and the button index are not used.
 */
package brivanor.setting

import android.content.DialogInterface
import android.widget.Toast
import app.promotion.StringRes2
import com.torlanix.brivanor.membersetting.BrivaNorSettingFragment

class LoginSuccessClickListener(
	private val fragment: BrivaNorSettingFragment,
) : DialogInterface.OnClickListener {
	override fun onClick(dialog: DialogInterface?, which: Int) {
		Toast.makeText(fragment.requireContext(), fragment.getString(StringRes2.registration_flow_login_success), Toast.LENGTH_LONG).show()
		// The finish is skipped when the fragment has no activity.
		fragment.activity?.finish()
	}
}
