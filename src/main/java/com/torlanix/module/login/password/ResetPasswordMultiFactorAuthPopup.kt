/*
 * Shows a bottom sheet at 90% of the screen height where the user fills in the extra identity
 * checks a password reset asks for. The field list arrives as JSON under the "arg_field_list"
 * argument. onViewCreated parses it, keeps the entries marked isUsing and reveals the matching
 * birthday, email or ID-number group. Submitting passes the three values to fieldListCallback and
 * then closes the sheet, so the caller has to assign the callback before the user taps submit.
 * binding is set in createContentView and read by onViewCreated and every click handler.
 */
package com.torlanix.module.login.password

import android.app.DatePickerDialog
import android.os.Bundle
import android.text.InputType
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.resource.ids2.ColorIds
import com.google.gson.reflect.TypeToken
import com.torlanix.base.views.custom.NyBottomSheetDialogFragment
import com.torlanix.data.model.login.AuthFieldType
import com.torlanix.data.model.login.MultiFactorAuthField
import databinding.ResetPasswordMultiFactorAuthPopupBinding
import api2.GsonHolder
import app.login.password.MultiAuthFieldWrapper
import stripe.DrawableIds
import app.login.StringIds
import textutil.append
import app.salepage3.ThemeColorManager
import java.util.Calendar

class ResetPasswordMultiFactorAuthPopup : NyBottomSheetDialogFragment() {

    lateinit var binding: ResetPasswordMultiFactorAuthPopupBinding

    var fieldListCallback: ((List<MultiFactorAuthField>) -> Unit)? = null

    override fun createContentView(inflater: LayoutInflater, parent: ViewGroup?): View {
        val inflated = ResetPasswordMultiFactorAuthPopupBinding.inflate(inflater, parent, false)
        binding = inflated
        return inflated.root.apply {
            // Truncated toward zero by toInt, so a 2000 px display gives an 1800 px sheet.
            val height = (context.resources.displayMetrics.heightPixels * 0.9).toInt()
            val params = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height)
            layoutParams = params
        }
    }

    fun getFieldList(): List<MultiAuthFieldWrapper> {

        // A missing bundle or key becomes an empty string. Gson returns null for empty input, so
        // the elvis below turns that into an empty list and no group is revealed.
        val jsonStr = arguments?.getString("arg_field_list", "") ?: ""
        return GsonHolder.gson.fromJson<List<MultiAuthFieldWrapper>>(
            jsonStr,
            object : TypeToken<List<MultiAuthFieldWrapper>>() {}.type
        ) ?: listOf()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bottomSheet?.setContainerBackground(DrawableIds.bg_reset_password_multi_factor_auth_popup)
        // Entries with isUsing false are skipped here, so this code never changes their group's
        // visibility.
        val fieldList = getFieldList().filter {
            it.isUsing
        }

        fieldList.forEach {
            when (it.fieldName) {
                AuthFieldType.Birthday -> {
                    // TYPE_NULL keeps the soft keyboard from opening on this field; its text comes
                    // from the date picker set up below.
                    binding.birthdayField.inputType = InputType.TYPE_NULL
                    binding.birthdayGroup.visibility = View.VISIBLE
                }

                AuthFieldType.Email -> {
                    binding.emailGroup.visibility = View.VISIBLE
                }

                AuthFieldType.IdNumber -> {
                    binding.idNumberGroup.visibility = View.VISIBLE
                }
                else -> {

                }
            }
        }

        ThemeColorManager.getInstance().applyPrimaryButtonStyle(binding.submitBtn)

        val sb = SpannableStringBuilder()
        sb.append(
            requireContext().getString(StringIds.reset_password_verify_popup_disclaimer_1),
            ForegroundColorSpan(binding.root.context.getColor(ColorIds.cms_color_black))
        )

        sb.append(
            requireContext().getString(StringIds.reset_password_verify_popup_disclaimer_2),
            ForegroundColorSpan(binding.root.context.getColor(ColorIds.cms_color_regularRed))
        )

        binding.disclaimer.text = sb

        binding.close.setOnClickListener {
            dismiss()
        }

        binding.birthdayClickField.setOnClickListener {
            val calendar = Calendar.getInstance()
            // The picker opens on today's date. Calendar months are zero-based, so the callback
            // adds one before padding, and month index 0 with day 7 writes "/01/07" after the
            // year.
            DatePickerDialog(
                requireContext(),
                { _, year, month, dayOfMonth ->
                    binding.birthdayField.setText(
                        "$year/${formatTwoDigits(month + 1)}/${formatTwoDigits(dayOfMonth)}"
                    )
                },
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH)
            ).show()
        }

        binding.submitBtn.setOnClickListener {
            val birthdayValue = binding.birthdayField.text.toString()
            val emailValue = binding.emailField.text.toString()
            val idNumberValue = binding.idNumberField.text.toString()
            // All three types are sent in birthday, email, ID-number order, each keyed by its enum
            // name, whichever groups were actually shown.
            fieldListCallback?.invoke(
                listOf(
                    MultiFactorAuthField(
                        AuthFieldType.Birthday.name,
                        birthdayValue
                    ),
                    MultiFactorAuthField(
                        AuthFieldType.Email.name,
                        emailValue
                    ),
                    MultiFactorAuthField(
                        AuthFieldType.IdNumber.name,
                        idNumberValue
                    )
                )
            )
            // Runs whether or not a callback was set, so without one the entered values are
            // dropped.
            this.dismiss()
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0
        /**
         * Pads to at least two digits, so 3 becomes "03" and 12 stays "12".
         */
        fun formatTwoDigits(value: Int): String {
            return String.format("%02d", value)
        }
    }
}
