/*
 * Shows a general non-cancelable dialog set up by four optional strings in its arguments and two
 * optional callbacks. Factory.newInstance stores the strings. onViewCreated hides the title or
 * message when it is empty, replaces a button label only when the label is non-empty, and shows
 * each button only if its callback was assigned before that point. Neither button's click calls
 * dismiss here, so the dialog closes only through the callbacks. The window is 80% of the screen
 * width, set in onStart.
 */
package com.torlanix.brivanor.v3.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import app.binding2.NormalCustomPopupBinding
import app.startup3.DrawableResources
import app.startup3.LayoutIds
import app.salepage3.ThemeColorManager

class NormalCustomPopup : DialogFragment() {

    private lateinit var binding: NormalCustomPopupBinding

    /**
     * Each callback is read once, in onViewCreated. If it is null then, the matching button is set
     * to GONE, and nothing in this class shows it again.
     */
    var onNegativeClick: (() -> Unit)? = null
    var onPositiveClick: (() -> Unit)? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(LayoutIds.member_zone_normal_custom_popup, container, false)
        binding = NormalCustomPopupBinding.bind(view)
        // binding.root is the same view that was just inflated.
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // Example: on a screen 720 px wide this gives 576 px, and the height follows the content.
        val width = (resources.displayMetrics.widthPixels * 0.8F).toInt()
        dialog?.window?.setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT)
        dialog?.window?.setBackgroundDrawableResource(DrawableResources.bg_member_zone_normal_dialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        isCancelable = false
        // An empty or absent title is set to GONE so it takes no space. For example,
        // newInstance(message = "Saved") shows only the message.
        arguments?.getString(ARG_TITLE, "").also { title ->
            if (title.isNullOrEmpty()) {
                binding.title.visibility = View.GONE
            } else {
                binding.title.visibility = View.VISIBLE
                binding.title.text = title
            }
        }
        arguments?.getString(ARG_MESSAGE, "").also { message ->
            if (message.isNullOrEmpty()) {
                binding.message.visibility = View.GONE
            } else {
                binding.message.visibility = View.VISIBLE
                binding.message.text = message
            }
        }
        // An empty label keeps whatever text the layout already gives the button.
        arguments?.getString(ARG_NEGATIVE_BTN_TEXT, "").also { negativeBtn ->
            if (!negativeBtn.isNullOrEmpty()) {
                binding.negativeBtn.text = negativeBtn
            }
        }
        arguments?.getString(ARG_POSITIVE_BTN_TEXT, "").also { positiveBtn ->
            if (!positiveBtn.isNullOrEmpty()) {
                binding.positiveBtn.text = positiveBtn
            }
        }

        // The styles are applied to both buttons, including any that are hidden just below.
        ThemeColorManager.getInstance().applySecondaryButtonStyle(binding.negativeBtn)
        ThemeColorManager.getInstance().applyPrimaryButtonStyle(binding.positiveBtn)

        // Example: if only onPositiveClick is set, the negative button is hidden and the positive
        // one is shown. With no dismiss call, the dialog stays open until the callback closes it.
        onNegativeClick?.let { onClick ->
            binding.negativeBtn.visibility = View.VISIBLE
            binding.negativeBtn.setOnClickListener { onClick() }
        } ?: run { binding.negativeBtn.visibility = View.GONE }

        onPositiveClick?.let { onClick ->
            binding.positiveBtn.visibility = View.VISIBLE
            binding.positiveBtn.setOnClickListener { onClick() }
        } ?: run { binding.positiveBtn.visibility = View.GONE }
    }

    companion object {
        private const val ARG_TITLE = "arg_title"
        private const val ARG_MESSAGE = "arg_message"
        private const val ARG_NEGATIVE_BTN_TEXT = "negative_btn_text"
        private const val ARG_POSITIVE_BTN_TEXT = "positive_btn_text"
    }

    object Factory {
        /**
         * Every parameter defaults to "". onViewCreated treats that as "hide" for the title and
         * message, and as "keep the layout text" for the button labels.
         */
        fun newInstance(
            title: String = "",
            message: String = "",
            negativeBtnText: String = "",
            positiveBtnText: String = ""
        ): NormalCustomPopup {
            return NormalCustomPopup().apply {
                arguments = Bundle().apply {
                    putString(ARG_TITLE, title)
                    putString(ARG_MESSAGE, message)
                    putString(ARG_NEGATIVE_BTN_TEXT, negativeBtnText)
                    putString(ARG_POSITIVE_BTN_TEXT, positiveBtnText)
                }
            }
        }
    }
}
