/*
 * Dialog that shows an employee's name, employee code and a QR code for their referral code.
 * newInstance stores the three strings in the arguments bundle, and onViewCreated reads them back.
 * onCreateView inflates the binding, onStart sizes and styles the window, and onViewCreated fills
 * the views and requests QR generation with a ReferralQrCallback wrapping this dialog. The dialog
 * is not cancelable, so back presses and outside touches do not close it, while the close button
 * calls dismiss.
 */
package com.torlanix.referee

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import app.barcode.BarcodeDialogHelper
import binding.AccountBindingRepo
import com.torlanix.base.config.ConfigManager
import app.referral.ReferralQrCallback
import app.startup3.DrawableResources
import app.promotion.StringRes2
import app.resources.ResourceProviderHolder
import util.StringUtils
import app.salepage3.ThemeColorManager

internal class EmployeeReferralCodePopup : DialogFragment() {

    /**
     * Assigned in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    internal lateinit var binding: AccountBindingRepo

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        binding = AccountBindingRepo.inflate(inflater, container, false)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // The window is sized here because the dialog window exists by onStart. For example, a
        // 1080 px wide screen gives 864 px, and the height wraps its content.
        val width = (resources.displayMetrics.widthPixels * 0.8f).toInt()
        dialog?.window?.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)
        dialog?.window?.setBackgroundDrawableResource(DrawableResources.bg_employee_referral_code_popup)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        isCancelable = false

        // A blank configured referrer code falls back to the localized default title.
        val title = ConfigManager.getReferrerCode()
        binding.title.text =
            if (StringUtils.isBlank(title)) {
                binding.root.context.getString(StringRes2.brivanor_item_employee_referral_code)
            } else {
                title
            }

        // A missing argument, or no arguments at all, shows an empty string.
        binding.name.text = arguments?.getString(KEY_ARG_EMPLOYEE_NAME, "") ?: ""
        binding.employeeCode.text = requireContext().getString(
            StringRes2.employee_referral_code_popup_employee_code,
            arguments?.getString(KEY_ARG_EMPLOYEE_CODE, "") ?: "",
        )

        ThemeColorManager.getInstance().applyPrimaryButtonStyle(binding.closeBtn)
        binding.shopLogo.setImageDrawable(ResourceProviderHolder.getInstance().provider.getDrawable())
        binding.closeBtn.setOnClickListener {
            dismiss()
        }

        (context as? FragmentActivity)?.also {
            val barcodeSize = BarcodeDialogHelper.getHalfScreenDp(it)
            BarcodeDialogHelper().generateBarcode(
                ReferralQrCallback(this),
                barcodeSize,
                barcodeSize,
                arguments?.getString(KEY_ARG_EMPLOYEE_REFERRAL_CODE, "") ?: "",
                "QR_CODE",
                99,
            )
        }
    }

    companion object Factory {
        private const val KEY_ARG_EMPLOYEE_NAME = "arg_employee_name"
        private const val KEY_ARG_EMPLOYEE_CODE = "arg_employee_code"
        private const val KEY_ARG_EMPLOYEE_REFERRAL_CODE = "arg_employee_referral_code"

        /** Screen brightness (full) while the referral QR code is shown. */
        const val DEFAULT_VALUE = 1.0f

        fun newInstance(
            employeeName: String,
            employeeCode: String,
            employeeReferralCode: String,
        ) = EmployeeReferralCodePopup().apply {
            // Name and code go in through bundleOf, and the referral code is added with putString
            // on the same bundle, so all three keys end up in the arguments.
            arguments = bundleOf(
                KEY_ARG_EMPLOYEE_NAME to employeeName,
                KEY_ARG_EMPLOYEE_CODE to employeeCode,
            ).apply {
                putString(KEY_ARG_EMPLOYEE_REFERRAL_CODE, employeeReferralCode)
            }
        }
    }
}
