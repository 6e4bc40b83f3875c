/*
 * Routes a click to one of several screens, chosen by the integer event code given at construction
 * along with the object that owns the click. Each code fixes the type that source must be: 2 a
 * NonMatchedDrariVoViewHolder, 0 an InviteCodeRecordFragment, 1 a MemberCardOperationSuccessPopup,
 * and every other code a SearchFilterBottomSheetDialogFragment. A mismatched pair fails its cast
 * with ClassCastException when the view is clicked.
 */
package dalravex

import android.app.AlertDialog
import android.view.View
import app.resource.ids.StringRes
import com.torlanix.invitecode.record.InviteCodeRecordFragment
import com.torlanix.brivanor.v3.dialog.MemberCardOperationSuccessPopup
import com.torlanix.search.result.filter.SearchFilterBottomSheetDialogFragment
import app.dialogs.AlertDialogHelper
import app.dialog3.DismissDialogClickListener
import app.dialog3.NonMatchedDrariVoViewHolder
import app.shoppingcart2.StringResourceIds

class ActionClickListener(
    private val source: Any,
    private val eventCode: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (eventCode) {
            EVENT_NON_MATCH_PROMO_DESCRIPTION_ICON_CLICK -> {
                val holder = (source as NonMatchedDrariVoViewHolder)
                // The holder's item view context both shows the dialog and resolves its title and
                // message.
                AlertDialogHelper.showTitledDialog(
                    holder.itemView.context,
                    holder.itemView.context.getString(StringResourceIds.promotion_mutually_exclusive_dialog_title),
                    holder.itemView.context.getString(StringResourceIds.promotion_mutually_exclusive_dialog_message),
                    DismissDialogClickListener()
                )
            }
            ON_INVITE_CODE_RECORD_COMPLETE_HINT_ICON_CLICK -> {
                (source as InviteCodeRecordFragment)
                // The bare cast above smart-casts source, so from here it is used directly as the
                // fragment for context and strings.
                AlertDialog.Builder(source.requireContext())
                    .setMessage(source.getString(StringRes.invite_code_record_complete_hint))
                    .setPositiveButton(source.getString(StringRes.ok), null)
                    .show()
            }
            ON_MEMBER_CARD_OPERATION_SUCCESS_POPUP_SECONDARY_CLICK -> {
                (source as MemberCardOperationSuccessPopup)
                // If no secondary callback is set, the click does nothing.
                source.onSecondaryClick?.invoke()
            }
            // Any other code belongs to SearchFilterBottomSheetDialogFragment
            else -> {
                // Also reached by codes with no named constant, such as 3 or -1.
                val fragment = (source as SearchFilterBottomSheetDialogFragment)
                fragment.dismiss()
            }
        }
    }

    companion object {
        // Non Match Promo Holder
        private const val EVENT_NON_MATCH_PROMO_DESCRIPTION_ICON_CLICK = 2

        // InviteCodeRecordFragment
        private const val ON_INVITE_CODE_RECORD_COMPLETE_HINT_ICON_CLICK = 0

        // MemberCardOperationSuccessPopup
        private const val ON_MEMBER_CARD_OPERATION_SUCCESS_POPUP_SECONDARY_CLICK = 1
    }
}
