/*
 * Decides what happens when a date field is tapped on the member settings screen. Non-birthday
 * fields open the fragment's date picker directly, as do birthday fields of a Normal member when
 * no warning is due. For any other member status, an error dialog is shown whose button opens the
 * picker. If a Normal member's registration setting uses a birthday column and the field is still
 * empty, an OK alert comes first, and that alert opens the picker.
 */
package brivanor.setting

import androidx.appcompat.app.AlertDialog
import app.barcode.MemberStatus
import app.barcode.BrivaNorDatePickerListener
import app.promotion.StringRes2
import com.torlanix.base.views.dialog.ErrorDialogFragment
import com.torlanix.data.model.brivanor.VipMemberItemCommon
import com.torlanix.event.BrivaNorSettingDatePicker
import com.torlanix.brivanor.membersetting.BrivaNorSettingFragment
import com.torlanix.brivanor.v2.RegistrationSettingChecker

/**
 * 點選生日欄位 Picker 之後顯示確認 alert，提示不能修改生日
 */
class BirthdayPickerListener(val fragment: BrivaNorSettingFragment) : BrivaNorDatePickerListener {
    override fun onDatePicked(datePicker: BrivaNorSettingDatePicker) {
        val year: Int
        val month: Int
        val day: Int
        if (datePicker.isBirthday) {
            // Only MemberStatus.Normal can reach the picker without a dialog; every other status
            // goes to the else branch.
            when (fragment.viewModel.state.memberStatus) {
                MemberStatus.Normal -> {
                    with(fragment.viewModel.state.registerMustFillPageInfo?.mustFillInfo) {
                        if (RegistrationSettingChecker.isRegistrationSettingEnabled(this)) {
                            this?.registrationSettingEntity?.also {
                                // Matches a column that is non-null, has isUsing exactly true
                                // rather than null, and is named after the birthday type; a null
                                // column list counts as empty, so nothing matches.
                                if (it.requiredProfile?.columnList.orEmpty().firstOrNull { profile ->
                                            profile != null && profile.isUsing == true && VipMemberItemCommon.TYPE.BIRTHDAY.toString() == profile.columnName
                                        } != null) {
                                    // 有設定 RegistrationSetting，并開啟生日
                                    val text = datePicker.editText.text
                                    // A null text skips the alert too, so only a non-null empty
                                    // field triggers it.
                                    if (text != null && text.isEmpty()) {
                                        // 第一次註冊，出現警告訊息
                                        AlertDialog.Builder(fragment.requireContext())
                                                .setMessage(StringRes2.brivanor_setting_registration_birthday_warning_text)
                                                .setPositiveButton(StringRes2.ok, BirthdayDialogClickListener.BirthdayDialogInvoker(fragment, datePicker))
                                                .show()
                                        // Returning here leaves opening the picker to the alert's
                                        // OK button, so it is not opened twice.
                                        return
                                    }
                                }
                            }
                        }
                    }
                    year = datePicker.year
                    month = datePicker.month
                    day = datePicker.day
                    fragment.showDatePicker(datePicker.editText, year, month, day, datePicker.isBirthday)
                }
                else -> {
                    val activity = fragment.activity
                    ErrorDialogFragment.Builder(activity).apply {
                        title = activity!!.getString(StringRes2.member_zone_birthday_change_title)
                        errorMessage =
                            context.getString(StringRes2.member_zone_birthday_change_content)
                        // Pressing the dialog's button opens the date picker with the same
                        // arguments as the direct path.
                        clickListener = BirthdayChangeDialogClickListener.BirthdayDialogInvoker(fragment, datePicker)
                    }.show()
                }
            }
        } else {
            year = datePicker.year
            month = datePicker.month
            day = datePicker.day
            fragment.showDatePicker(datePicker.editText, year, month, day, datePicker.isBirthday)
        }
    }
}
