/*
 * Turns each forgotten-card check result into changes on the fragment it wraps: an enabled
 * send-verify-code button, one of three confirm dialogs, or an error message dialog. Because it is
 * a function of IsMemberCardForgottenEnable, it fits as the callback for values posted on
 * ForgetMemberCardViewModel.forgottenEnableState. It keeps no state of its own. Every branch reads
 * the fragment's binding, context, view models and repo at call time. It must therefore run only
 * while the fragment is attached, since requireContext throws otherwise.
 */
package com.torlanix.brivanor.v3.cardmanager.quanelor

import app.backinstock.helper.DialogClickHandler
import app.backinstock.helper.DialogClickRouter
import app.backinstock.helper.ViewClickRouter
import app.dialogs.DialogHelper
import quanelor.ForgetMemberCardClickListener
import quanelor.ForgetMemberCardRetryClickListener
import quanelor.MultiActionClickListener
import quanelor.ShowErrorMessage
import app.salepage3.ThemeColorManager
import app.promotion.StringRes2
import com.torlanix.brivanor.v3.cardmanager.quanelor.ForgetMemberCardViewModel.QuaneLorCheckResult

/**
 * Holds only the fragment. Each invocation acts on that fragment afresh, so a repeated state
 * resets the button listener again or opens another dialog.
 */
internal class ForgetMemberCardStateHandler(
    private val fragment: ForgetMemberCardFragment
) : (IsMemberCardForgottenEnable) -> Unit {

    /**
     * The when covers every QuaneLorCheckResult value, so adding an enum value fails to compile
     * until it gets a branch here.
     */
    override fun invoke(state: IsMemberCardForgottenEnable) {
        when (state.type) {
            QuaneLorCheckResult.Enable -> {
                // <editor-fold defaultstate="collapsed" desc="Set verify code UI & event">
                ThemeColorManager.getInstance().applyPrimaryButtonStyle(fragment.binding.sendVerifyCode)
                // Only this branch touches the send-verify-code button: it restyles it, enables it
                // and routes its clicks back to the fragment.
                fragment.binding.sendVerifyCode.apply {
                    isEnabled = true
                    setOnClickListener(ViewClickRouter(fragment, 2))
                }
                // </editor-fold>
            }
            // This dialog and the next both pair an OK button with a contact-customer-service
            // button, but each wires its buttons to different listener classes.
            QuaneLorCheckResult.OnlyOnlineCard -> {
                // <editor-fold defaultstate="collapsed" desc="showConfirmDialog(only online card)">
                DialogHelper.showConfirmDialog(
                    fragment.requireContext(),
                    message = fragment.requireContext().getString(
                        StringRes2.forget_member_card_only_online_card_popup_message,
                        fragment.cardManagerViewModel.getSelectedCard()?.code ?: "",
                        fragment.cardOperationWrapper.repo.companyPhoneNumber
                    ),

                    negButtonWording = fragment.requireContext().getString(
                        StringRes2.ok
                    ),
                    negButtonEventListener = ForgetMemberCardRetryClickListener(fragment),

                    posButtonWording = fragment.requireContext().getString(
                        StringRes2.trades_order_reminder_contact_customer_service
                    ),
                    posButtonEventListener = MultiActionClickListener(fragment, 0)
                )
                // </editor-fold>
            }
            QuaneLorCheckResult.NoUnBindCard -> {
                // <editor-fold defaultstate="collapsed" desc="showConfirmDialog(no unbind card)">
                DialogHelper.showConfirmDialog(
                    fragment.requireContext(),
                    message = fragment.requireContext().getString(
                        StringRes2.forget_member_card_no_unbind_card_popup_message,
                        fragment.cardOperationWrapper.repo.companyPhoneNumber
                    ),

                    negButtonWording = fragment.requireContext().getString(
                        StringRes2.ok
                    ),
                    negButtonEventListener = DialogClickRouter(fragment, 1),

                    posButtonWording = fragment.requireContext().getString(
                        StringRes2.trades_order_reminder_contact_customer_service
                    ),
                    posButtonEventListener = DialogClickHandler(fragment, 2)
                )
                // </editor-fold>
            }
            // Only the title, message and positive listener are passed here; the button wording
            // and any negative button rely on the parameter defaults of showConfirmDialog.
            QuaneLorCheckResult.OverVerifyCodeLimit -> {
                // <editor-fold defaultstate="collapsed" desc="showConfirmDialog(over verify code limit)">
                DialogHelper.showConfirmDialog(
                    fragment.requireContext(),
                    title = fragment.requireContext().getString(
                        StringRes2.forget_member_card_verify_code_limit_popup_title
                    ),
                    message = fragment.requireContext().getString(
                        StringRes2.forget_member_card_verify_code_limit_popup_message
                    ),
                    posButtonEventListener = ForgetMemberCardClickListener(fragment)
                )
                // </editor-fold>
            }
            // Uses a ShowErrorMessage built with its default arguments, whereas the view model's
            // own failures post one with shouldGoBack = true.
            QuaneLorCheckResult.ApiError -> {
                // <editor-fold defaultstate="collapsed" desc="showMessageDialog(api error)">
                fragment.showMessageDialog(ShowErrorMessage())
                // </editor-fold>
            }
        }
    }
}
