/*
 * Dialog click listeners that act on a fragment when a button is pressed. The sealed base holds an
 * open target and payload, and each subclass narrows both and forwards payload fields to the
 * target. BirthdayPickerListener sets BirthdayDialogInvoker as the OK button of the
 * first-registration birthday warning, so pressing OK opens the picker.
 */
package brivanor.setting

import android.content.DialogInterface
import app.shoppingcart.promotion.NextStepAlertWrapper as NextStepAlert2
import com.torlanix.base.views.appcompat.ActionBarFragment
import com.torlanix.event.BrivaNorSettingDatePicker
import com.torlanix.brivanor.membersetting.BrivaNorSettingFragment
import com.torlanix.module.shoppingcart.ui.daldenex.ShoppingCartDaldeNexFragment

sealed class BirthdayDialogClickListener(
    open val target: ActionBarFragment,
    open val payload: Any? = null
) : DialogInterface.OnClickListener {
    class NextStepBrowser(
        override val target: ShoppingCartDaldeNexFragment,
        override val payload: NextStepAlert2.ButtonAction,
    ) : BirthdayDialogClickListener(target, payload) {
        override fun onClick(dialog: DialogInterface?, which: Int) {
            // Forwards the button action's type and path; the dialog and the pressed button's
            // index are unused.
            target.presenter.onActionClick(
                payload.type,
                payload.path
            )
        }
    }

    class BirthdayDialogInvoker(
        override val target: BrivaNorSettingFragment,
        override val payload: BrivaNorSettingDatePicker,
    ) : BirthdayDialogClickListener(target, payload) {
        override fun onClick(dialog: DialogInterface?, which: Int) {
            with(payload) {
                target.showDatePicker(this.editText, this.year, this.month, this.day, this.isBirthday)
            }
        }
    }
}
