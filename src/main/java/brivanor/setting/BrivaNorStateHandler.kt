/*
 * Maps each event emitted for the member settings page to a UI reaction on the fragment. Reactions
 * are finishing the activity, the register open-card dialog, offer and error-link display through
 * the coupon service, toasts, or an error dialog. Branches are tried in order: equality for
 * singleton events, type checks for events carrying data. A null or unmatched event does nothing.
 * The callbacks built here hold the fragment and act on it later, when the user responds.
 */
package brivanor.setting

import android.content.Context
import android.content.DialogInterface
import android.view.LayoutInflater
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import app.resource.ids.ColorRes2
import app.wallet.ui.IdResources
import app.startup3.LayoutIds
import app.promotion.StringRes2
import com.torlanix.base.views.dialog.ErrorDialogFragment
import com.torlanix.brivanor.membersetting.BrivaNorSettingFragment
import brivanor.BrivaNorEvent
import app.modules.ModuleRegistry

internal class BrivaNorStateHandler(
    private val brivaNorSettingFragment: BrivaNorSettingFragment,
    private val context: Context,
) : (BrivaNorEvent?) -> Unit {
    override fun invoke(p1: BrivaNorEvent?) {
        val thiz = brivaNorSettingFragment
        when {
            p1 == BrivaNorEvent.NavigateBackEvent -> {
                thiz.activity?.finish()
            }

            p1 == BrivaNorEvent.ShowRegisterMustFillEvent -> {
                val dialogView2 = LayoutInflater.from(context)
                    .inflate(LayoutIds.open_card_gift_dialog, null)
                dialogView2.findViewById<TextView>(IdResources.open_card_msg)
                    .setText(StringRes2.brivanor_setting_registration_open_card_title)
                // The dialog cannot be cancelled, so the user must pick a button. Positive goes to
                // DialogClickListener with kind 0; negative finishes the host activity through
                // BrivaNorDialogClickListener kind 0.
                val open_card_dialog = AlertDialog.Builder(context)
                    .setView(dialogView2)
                    .setPositiveButton(
                        StringRes2.brivanor_setting_registration_open_card_positive_btn_text,
                        DialogClickListener(0, context, thiz)
                    )
                    .setNegativeButton(
                        StringRes2.brivanor_setting_registration_open_card_negative_btn_text,
                        BrivaNorDialogClickListener(thiz, 0)
                    )
                    .setCancelable(false)
                    .show()
                // The button can only be looked up once show() has run, which is why coloring
                // comes after the builder chain.
                open_card_dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(
                    context.resources.getColor(
                        ColorRes2.cms_color_regularBlue,
                        null
                    )
                )
            }

            p1 is BrivaNorEvent.ShowGetOpenCardV2DialogEvent -> {
                ModuleRegistry.couponService.showOffer(
                    context,
                    p1.presentName,
                    p1.presentType,
                    BrivaNorDoneAction(thiz)
                )
            }

            p1 is BrivaNorEvent.ShowGetOpenCardV2ErrorDialogEvent -> {
                ModuleRegistry.couponService.openLink(
                    context,
                    p1.errorMessage,
                    BrivaNorFinishAction(thiz)
                )
            }

            p1 == BrivaNorEvent.DismissDialogEvent -> {
                // requireContext throws if the fragment is no longer attached when this event
                // arrives.
                Toast.makeText(
                    thiz.requireContext(),
                    thiz.getString(StringRes2.registration_flow_login_success),
                    Toast.LENGTH_LONG
                ).show()
            }

            p1 == BrivaNorEvent.ShowLoadingEvent -> {
                with(BrivaNorSettingFragment) { thiz.dismissAndFinish() }
            }

            p1 is BrivaNorEvent.ShowErrorDialog -> {
                // The error dialog gets an empty title and the event's message. Its listener has
                // kind 0, so any button finishes the host activity.
                val errorDialogFragmentBuilder = ErrorDialogFragment.Builder(thiz.activity)
                errorDialogFragmentBuilder.title = ""
                errorDialogFragmentBuilder.message = p1.message
                errorDialogFragmentBuilder.listener =
                    BrivaNorDialogClickListener(thiz, 0)
                errorDialogFragmentBuilder.show()
            }

            p1 is BrivaNorEvent.ShowErrorMessageEvent -> {
                // This toast uses the constructor context, not the fragment's.
                Toast.makeText(context, p1.message, Toast.LENGTH_LONG).show()
            }
        }
    }
}
