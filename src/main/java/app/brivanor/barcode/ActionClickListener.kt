/*
 * Handles clicks for four kinds of target, chosen by the type code given at construction. Type 0
 * opens the member card manager from a MemberBarCodeDialogFragment. Type 1 logs an analytics event
 * and opens the barcode dialog from a MemberCardViewHolder. Type 2 checks the used multi-factor
 * fields of a ResetPasswordMultiFactorAuthPopup and submits them. Any other type flips the e-mail
 * agreement on an OptionsCheckGroup. The target must be the class its type expects, or the
 * unchecked cast throws ClassCastException. No state is kept between clicks, so each click reads
 * the popup's views again.
 */
package app.brivanor.barcode

import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import analytics.AnalyticsTracker
import app.barcode.BarcodeDialogHelper
import app.image.ToastHelper
import stripe.DrawableIds
import app.login.password.MultiAuthFieldWrapper
import app.login.password.MultiFactorAuthListListener
import app.promotion.StringRes2
import app.routing.RouteMetaFactory
import com.torlanix.base.config.ConfigManager
import com.torlanix.base.router.args.MemberCardManagerActivityArgs
import com.torlanix.data.model.login.MultiFactorAuthField
import com.torlanix.brivanor.barcode.membarcode.MemberBarCodeDialogFragment
import com.torlanix.module.login.password.ResetPasswordMultiFactorAuthPopup
import com.torlanix.views.OptionsCheckGroup
import member.viewholder.MemberCardViewHolder
import java.util.Locale

// type selects which kind of target this listener was created for
class ActionClickListener(
    val target: Any,
    val type: Int,
) : View.OnClickListener {

    /**
     * Dispatches on type alone; no branch reads the clicked view.
     */
    override fun onClick(view: View) {
        when (type) {
            0 -> {
                val fragment = target as MemberBarCodeDialogFragment
                // The config flag is read at click time and placed in the route args, so the
                // manager screen gets the value current at the moment of the click.
                val memberCardEnabled = ConfigManager.isMemberFlagTwo()
                val membersCardManagerActivityArgs = MemberCardManagerActivityArgs(memberCardEnabled)
                // requireContext throws IllegalStateException if the fragment is no longer
                // attached when the click arrives.
                RouteMetaFactory.memberCardManagerActivityRoute(membersCardManagerActivityArgs).navigate(fragment.requireContext(), null)
            }

            1 -> {
                val viewHolder = target as MemberCardViewHolder
                val tracker = AnalyticsTracker.getInstance()
                val context = viewHolder.context
                val string = context.getString(StringRes2.ga_ui_action)
                // The GA event is built from three string resources (action, member, member
                // barcode) and is logged before the dialog opens.
                AnalyticsTracker.logGaEvent3(string, context.getString(StringRes2.ga_member), context.getString(StringRes2.ga_member_barcode))
                // The barcode dialog needs a FragmentActivity; with any other context the click
                // only logs the event.
                if (context is FragmentActivity) {
                    BarcodeDialogHelper().showBarCodeDialog(context as FragmentActivity)
                }
            }

            2 -> {
                val popup = target as ResetPasswordMultiFactorAuthPopup
                // The listener wraps the popup and is invoked only after no used field is left
                // blank.
                val multiFactorAuthListListener = MultiFactorAuthListListener(popup)
                val list = ArrayList<MultiAuthFieldWrapper>()
                // Only fields flagged isUsing are collected, so unused fields are neither checked
                // nor sent.
                for (loginMemberViewModel in popup.getFieldList()) {
                    if (loginMemberViewModel.isUsing) {
                        list.add(loginMemberViewModel)
                    }
                }
                // The capacity is the used-field count, since each used field adds exactly one
                // entry below.
                val authFields = ArrayList<MultiFactorAuthField>(
                    list.size,
                )
                val iterator = list.iterator()
                while (true) {
                    if (!iterator.hasNext()) {
                        break
                    }
                    val next = iterator.next()
                    val multiAuthFieldWrapper = next
                    // The field's name picks which view is checked. A name other than Birthday,
                    // Email or IdNumber is still added, but no value is set for it here.
                    val name = multiAuthFieldWrapper.fieldName.name
                    val multiFactorAuthField = MultiFactorAuthField(name)
                    when (name) {
                        "Birthday" -> {
                            val binding = popup.binding
                            val value: String = binding.birthdayField.getText().toString()
                            // A blank entry shows the warning text and the warning background and
                            // leaves the value as constructed, and the blank check after the loop
                            // then sees it.
                            if (!value.isBlank()) {
                                var birthdayValue = value
                                if (ConfigManager.isMonthYearBirthday()) {
                                    // a month-year value gets a day part appended
                                    val stringBuffer = StringBuilder()
                                    // The day is appended with a dash, so an entry V becomes V,
                                    // then "-", then formatTwoDigits(1).
                                    stringBuffer.append(value)
                                    stringBuffer.append("-")
                                    val formatTwoDigits =
                                        ResetPasswordMultiFactorAuthPopup.formatTwoDigits(1)
                                    stringBuffer.append(formatTwoDigits)
                                    birthdayValue = stringBuffer.toString()
                                }
                                multiFactorAuthField.value = birthdayValue
                                // A filled entry also clears any warning left from an earlier
                                // click, so repeated clicks keep each field's look in step with
                                // its current text.
                                binding.birthdayWarning.setVisibility(View.GONE)
                                binding.birthdayField.setBackground(
                                    ContextCompat.getDrawable(
                                        popup.requireContext(), DrawableIds.bg_verify_field
                                    )
                                )
                            } else {
                                binding.birthdayWarning.setVisibility(View.VISIBLE)
                                binding.birthdayField.setBackground(
                                    ContextCompat.getDrawable(
                                        popup.requireContext(),
                                        DrawableIds.bg_verify_field_warning
                                    )
                                )
                            }
                        }

                        "Email" -> {
                            val binding = popup.binding
                            // Email is taken as typed, with no trimming or format check; only
                            // blankness is tested.
                            val emailValue: String = binding.emailField.getText().toString()
                            if (!emailValue.isBlank()) {
                                multiFactorAuthField.value = emailValue
                                binding.emailWarning.setVisibility(View.GONE)
                                binding.emailField.setBackground(
                                    ContextCompat.getDrawable(
                                        popup.requireContext(), DrawableIds.bg_verify_field
                                    )
                                )
                            } else {
                                binding.emailWarning.setVisibility(View.VISIBLE)
                                binding.emailField.setBackground(
                                    ContextCompat.getDrawable(
                                        popup.requireContext(),
                                        DrawableIds.bg_verify_field_warning
                                    )
                                )
                            }
                        }

                        "IdNumber" -> {
                            val binding = popup.binding
                            // Uppercasing with Locale.ROOT makes the result independent of the
                            // device locale, so for example a12b becomes A12B on every device.
                            val idNumberValue: String =
                                binding.idNumberField.getText().toString().uppercase(Locale.ROOT)
                            if (!idNumberValue.isBlank()) {
                                multiFactorAuthField.value = idNumberValue
                                binding.idNumberWarning.setVisibility(View.GONE)
                                binding.idNumberField.setBackground(
                                    ContextCompat.getDrawable(
                                        popup.requireContext(), DrawableIds.bg_verify_field
                                    )
                                )
                            } else {
                                binding.idNumberWarning.setVisibility(View.VISIBLE)
                                binding.idNumberField.setBackground(
                                    ContextCompat.getDrawable(
                                        popup.requireContext(),
                                        DrawableIds.bg_verify_field_warning
                                    )
                                )
                            }
                        }
                    }
                    // The field is added even when blank, so the blank check that follows can hold
                    // back the whole submission.
                    authFields.add(multiFactorAuthField)
                }
                // submit only when no used field is left blank
                if (!authFields.any { it.value.isBlank() }) {
                    // The keyboard is hidden for both the email and the id number field before
                    // submitting, whichever of them had focus.
                    val installedContext = popup.requireContext()
                    val emailField = popup.binding.emailField
                    ToastHelper.hideKeyboard(installedContext, emailField)
                    val installedContext2 = popup.requireContext()
                    val idNumberField = popup.binding.idNumberField
                    ToastHelper.hideKeyboard(installedContext2, idNumberField)
                    // The used fields are passed in field-list order. With no used fields the list
                    // is empty, any returns false, and an empty list is submitted.
                    multiFactorAuthListListener.invoke(authFields)
                }
            }

            else -> {
                // Any type other than 0, 1 or 2 toggles the e-mail agreement only.
                val optionsCheckGroup = target as OptionsCheckGroup
                val optionsStatus = optionsCheckGroup.optionsStatus
                // The flag is flipped in place on the status object, so true becomes false, and
                // refreshIcons then redraws the icons from that object.
                optionsStatus.isEmailAgree = !optionsStatus.isEmailAgree
                optionsCheckGroup.refreshIcons()
            }
        }
    }
}
