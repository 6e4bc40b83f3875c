/*
 * Shows a confirmation dialog, which the user cannot cancel, about unbinding a member card and
 * transferring its points. It fills the message from the fragment arguments and passes button taps
 * to the two callback properties. The host must set the callbacks before the user taps. A callback
 * left null makes its button do nothing. The binding is created in onCreateView and used in
 * onViewCreated, so it cannot be read before the view exists.
 */
package com.torlanix.brivanor.v3.dialog

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import androidx.fragment.app.DialogFragment
import app.bundle.PointArgReader
import app.binding2.UnbindAndTransferPointDialogBinding
import app.image.NumberFormatUtils
import app.startup3.DrawableResources
import app.promotion.StringRes2
import app.salepage3.ThemeColorManager
import java.math.BigDecimal

@StabilityInferred(parameters = 0)
class UnbindAndTransferPointMemberCardPopup : DialogFragment() {

    /**
     * Invoked by the unbind-and-transfer button. The dialog does not dismiss itself after the
     * call.
     */
    var onUnbindCallback: (() -> Unit)? = null
    /**
     * Invoked by the unbind button, also without dismissing the dialog.
     */
    var onCancelCallback: (() -> Unit)? = null

    private lateinit var binding: UnbindAndTransferPointDialogBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return UnbindAndTransferPointDialogBinding.inflate(inflater, container, false)
            .also { binding = it }
            .root
    }

    override fun onStart() {
        super.onStart()
        // The dialog is 80% of the screen width: 1080 px gives 864. Its height follows the
        // content.
        val width = (resources.displayMetrics.widthPixels * 0.8f).toInt()
        this.dialog?.window?.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)
        this.dialog?.window?.setBackgroundDrawableResource(DrawableResources.bg_member_zone_normal_dialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        this.isCancelable = false

        // A missing arguments bundle or a missing arg_point value shows zero points. On API 33 and
        // up the value is read through PointArgReader.
        val point = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments?.let { PointArgReader.getPointArg(it) as BigDecimal? } ?: BigDecimal.ZERO
        } else {
            arguments?.getSerializable("arg_point") as? BigDecimal ?: BigDecimal.ZERO
        }

        binding.message.text = view.context.getString(
            StringRes2.member_card_manager_unbind_and_transfer_point_popup_message,
            NumberFormatUtils.formatDecimal(point),
            arguments?.getString("arg_card_title", "").orEmpty(),
            arguments?.getString("arg_card_code", "").orEmpty(),
            arguments?.getString("arg_card_title", "").orEmpty()
        )

        ThemeColorManager.getInstance().applySecondaryButtonStyle(binding.unbindBtn)
        ThemeColorManager.getInstance().applyPrimaryButtonStyle(binding.unbindAndTransferBtn)
        ThemeColorManager.getInstance().applySecondaryButtonStyle(binding.cancelBtn)

        // Only the cancel button closes the dialog here.
        binding.cancelBtn.setOnClickListener { dismissAllowingStateLoss() }
        binding.unbindAndTransferBtn.setOnClickListener {
            onUnbindCallback?.invoke()
        }
        binding.unbindBtn.setOnClickListener {
            onCancelCallback?.invoke()
        }
    }
}
