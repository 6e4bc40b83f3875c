/*
 * Turns a dialog button click into an action on a fragment. Each sealed subclass narrows the
 * base's open target and payload to concrete types, so its onClick can read the payload's fields
 * without casts and pass them to that fragment.
 */
package brivanor.setting

import android.content.DialogInterface
import app.shoppingcart.promotion.NextStepAlertWrapper as NextStepAlert2
import com.torlanix.base.views.appcompat.ActionBarFragment
import com.torlanix.event.BrivaNorSettingDatePicker
import com.torlanix.brivanor.membersetting.BrivaNorSettingFragment
import com.torlanix.module.shoppingcart.ui.daldenex.ShoppingCartDaldeNexFragment

sealed class BirthdayChangeDialogClickListener(
    open val target: ActionBarFragment,
    open val payload: Any? = null
) : DialogInterface.OnClickListener {
    class NextStepBrowser(
        override val target: ShoppingCartDaldeNexFragment,
        override val payload: NextStepAlert2.ButtonAction,
    ) : BirthdayChangeDialogClickListener(target, payload) {
        override fun onClick(dialog: DialogInterface?, which: Int) {
            // Only the action's type and path are passed on; the dialog and the index of the
            // pressed button are ignored.
            target.presenter.onActionClick(
                payload.type,
                payload.path
            )
        }
    }

    class BirthdayDialogInvoker(
        override val target: BrivaNorSettingFragment,
        override val payload: BrivaNorSettingDatePicker,
    ) : BirthdayChangeDialogClickListener(target, payload) {
        override fun onClick(dialog: DialogInterface?, which: Int) {
            with(payload) {
                // Reopens the date picker with the same field, date and birthday flag that the
                // payload was built with.
                target.showDatePicker(this.editText, this.year, this.month, this.day, this.isBirthday)
            }
        }
    }
}
