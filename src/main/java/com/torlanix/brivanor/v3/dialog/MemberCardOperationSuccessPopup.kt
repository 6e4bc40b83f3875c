/*
 * Shows a non-cancelable dialog whose title and message come from the arguments Bundle filled by
 * Factory.newInstance. The OK button only dismisses. A second button appears only if
 * onSecondaryClick was assigned before onViewCreated, and its click runs that callback without
 * calling dismiss. The window is 80% of the screen width, set in onStart.
 */
package com.torlanix.brivanor.v3.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import app.binding2.MemberCardOperationSuccessBinding
import app.startup3.DrawableResources
import app.startup3.LayoutIds
import app.salepage3.ThemeColorManager

class MemberCardOperationSuccessPopup : DialogFragment() {

    private lateinit var binding: MemberCardOperationSuccessBinding

    var onPrimaryClick: (() -> Unit)? = null
    /**
     * Read once, in onViewCreated. Assign it before then to show the second button, because
     * setting it later leaves that button hidden.
     */
    var onSecondaryClick: (() -> Unit)? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(LayoutIds.member_card_operation_success_dialog, container, false)
        binding = MemberCardOperationSuccessBinding.bind(view)
        return view
    }

    override fun onStart() {
        super.onStart()
        // Example: 1080 px × 0.8 gives 864 px. This runs in onStart, when the dialog window
        // already exists.
        val width = (resources.displayMetrics.widthPixels * 0.8F).toInt()
        dialog?.window?.setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT)
        dialog?.window?.setBackgroundDrawableResource(DrawableResources.bg_member_zone_normal_dialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        isCancelable = false
        // A missing Bundle or key yields an empty string rather than null.
        binding.title.text = arguments?.getString(ARG_TITLE, "").orEmpty()
        binding.message.text = arguments?.getString(ARG_MESSAGE, "").orEmpty()

        ThemeColorManager.getInstance().applyPrimaryButtonStyle(binding.okBtn)
        binding.okBtn.setOnClickListener {
            dismiss()
        }

        // The let block returns the Unit from setOnClickListener, so run hides the button only
        // when the callback is null.
        onSecondaryClick?.let { onClick ->
            binding.cancelBtn.visibility = View.VISIBLE
            binding.cancelBtn.setOnClickListener { onClick() }
        } ?: run { binding.cancelBtn.visibility = View.GONE }
    }

    companion object {
        private const val ARG_TITLE = "arg_title"
        private const val ARG_MESSAGE = "arg_message"
    }

    object Factory {
        /**
         * The strings go into the arguments Bundle, which the fragment system restores when the
         * fragment is recreated, unlike the callback fields.
         */
        fun newInstance(title: String, message: String): MemberCardOperationSuccessPopup {
            return MemberCardOperationSuccessPopup().apply {
                arguments = Bundle().apply {
                    putString(ARG_TITLE, title)
                    putString(ARG_MESSAGE, message)
                }
            }
        }
    }
}
