/*
 * Shows a member barcode in a frameless dialog. newInstance packs the button text, member code and
 * card-manager flag into the arguments. onCreate reads the first two, onCreateView inflates the
 * layout and attaches click listeners, and onViewCreated fills in the texts, styles and barcode
 * image. The bitmap must be set on memberCodeBitmap before the view is created, because it is read
 * only once there. Two view-model states are observed through listener objects that receive this
 * fragment, and in some configurations a refresh coroutine runs on the view-model scope.
 */
package com.torlanix.brivanor.barcode.membarcode

import android.content.DialogInterface
import android.graphics.Bitmap
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope

import com.torlanix.base.config.AppConfig
import com.torlanix.base.config.ConfigManager
import com.torlanix.base.config.LocaleRegion as Region

import app.dialog.DialogActionCallback
import app.dialog.DialogCallback

import app.brivanor.barcode.ActionClickListener
import app.brivanor.barcode.BarCodeShareLambda
import app.brivanor.barcode.MemberDialogClickListener
import app.brivanor.barcode.MemberBarCodeRepo
import app.brivanor.barcode.MemberBarCodeViewModel
import app.brivanor.barcode.MemberBarCodeViewModelFactory
import app.brivanor.barcode.MemberBarCodeUpdateCoroutine
import app.brivanor.barcode.ProgressVisibilityLambda
import app.brivanor.barcode.PopupClickListener

import app.memberprofile.BrivaNorPreferences
import app.resources.ResourceProviderHolder
import app.salepage3.DimenUtils
import app.salepage3.ThemeColorManager
import res.R
import design.R as DesignR

import kotlinx.coroutines.launch

class MemberBarCodeDialogFragment : DialogFragment() {
    /**
     * Assigned in onCreateView; every getter below repeats its findViewById on each read instead
     * of caching the view.
     */
    private lateinit var root: View
    /**
     * All view lookups go through root, which is set only in onCreateView; touching any of them
     * earlier throws because root is uninitialized.
     */
    private val bgTopView: ViewGroup get() = root.findViewById(R.id.bg_top_view)
    private val memberCodeText: TextView get() = root.findViewById(R.id.member_code_text)
    private val positiveButton: TextView get() = root.findViewById(R.id.member_card_dialog_positive_btn)
    private val negativeButton: TextView get() = root.findViewById(R.id.member_card_dialog_negative_btn)
    private val cardManagerEntry: TextView get() = root.findViewById(R.id.member_card_manager_entry)
    private val logoImage: ImageView get() = root.findViewById(R.id.logo_img)
    val memberCodeImage: ImageView get() = root.findViewById(R.id.member_code_img)
    private val memberCodeTitle: TextView get() = root.findViewById(R.id.member_code_title)
    val progressBar: ProgressBar get() = root.findViewById(R.id.progressBar)
    /**
     * The factory lambda runs lazily on first access to viewModel, which happens in onViewCreated,
     * so requireContext is attached by then.
     */
    private val viewModel: MemberBarCodeViewModel by viewModels {
        MemberBarCodeViewModelFactory(MemberBarCodeRepo(BrivaNorPreferences(requireContext())))
    }

    private lateinit var positiveText: String
    private lateinit var memberCode: CharSequence
    var lifecycleCallback: DialogActionCallback? = null
    var dismissListener: DialogCallback? = null
    /**
     * Read only at the setImageBitmap call in onViewCreated; assigning it after that does not
     * change the shown image, and null leaves the image empty.
     */
    var memberCodeBitmap: Bitmap? = null

    companion object {
        /**
         * @param memberCode the text shown under the barcode
         * @param shouldShowCardManager whether the member card manager entry may be shown
         */
        @JvmStatic
        fun newInstance(
            positiveBtnText: String,
            memberCode: CharSequence,
            shouldShowCardManager: Boolean,
        ): MemberBarCodeDialogFragment {
            return MemberBarCodeDialogFragment().apply {
                arguments = Bundle().apply {
                    putString("com.torlanix.extra.positive.text", positiveBtnText)
                    putCharSequence("com.torlanix.extra.member.code", memberCode)
                    putBoolean("com.torlanix.extra.should.show_member_card_manager", shouldShowCardManager)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Missing arguments or keys fall back to an empty string, which leaves the positive button
        // blank and hides memberCodeText in onViewCreated.
        positiveText = arguments?.getString("com.torlanix.extra.positive.text") ?: ""
        memberCode = arguments?.getCharSequence("com.torlanix.extra.member.code") ?: ""
        // setStyle only affects the dialog if called before it is created, which is why it sits in
        // onCreate.
        setStyle(STYLE_NO_FRAME, DesignR.style.CustomDialogFragment)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        root = inflater.inflate(R.layout.dialog_member_barcode_view, container, false)
        // Only the Tw region wires the positive button; every other region hides it, though
        // onViewCreated still sets its text and style.
        when (Region.from(ConfigManager.regionCode())) {
            Region.Tw ->
                positiveButton.setOnClickListener(PopupClickListener(this, 0))
            else -> {
                positiveButton.visibility = View.GONE
            }
        }
        negativeButton.setOnClickListener(MemberDialogClickListener(this, 0))
        cardManagerEntry.setOnClickListener(ActionClickListener(this, 0))
        return root
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        dismissListener?.onDismiss()
    }

    override fun onStart() {
        super.onStart()
        val metrics = resources.displayMetrics
        // Dialog spans 90% of the screen width
        val dialogWidth = (metrics.widthPixels * 0.9).toInt()
        // The window exists only once the dialog has started, so the size is applied here rather
        // than in onCreateView.
        dialog?.window?.setLayout(dialogWidth, WindowManager.LayoutParams.WRAP_CONTENT)
        dismissListener?.onConfirm()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Both observers use this fragment as lifecycle owner, so they receive updates while it is
        // started and are removed when it is destroyed.
        viewModel.pendingState.value.observe(this, BarCodeShareLambda(this))
        viewModel.resultState.value.observe(this, ProgressVisibilityLambda(this))

        if (memberCode.isEmpty()) {
            memberCodeText.visibility = View.GONE
        } else {
            memberCodeText.visibility = View.VISIBLE
            memberCodeText.text = memberCode
        }

        positiveButton.text = positiveText
        // The same flag also decides the refresh at the end of this method and, together with the
        // argument, the card manager entry.
        if (AppConfig.isMemberFlagTwo) {
            memberCodeTitle.text = requireContext().getString(R.string.bar_code_member_card_manager_title)
        } else {
            memberCodeTitle.text = requireContext().getString(R.string.bar_code_title)
        }
        // A missing argument reads as false, so the entry stays hidden unless the caller asked for
        // it and isMemberFlagTwo is true.
        val shouldShowMemberCardManager =
            arguments?.getBoolean("com.torlanix.extra.should.show_member_card_manager", false) ?: false
        if (shouldShowMemberCardManager && AppConfig.isMemberFlagTwo) {
            cardManagerEntry.visibility = View.VISIBLE
            ThemeColorManager.getInstance().applySecondaryButtonStyle(cardManagerEntry)
        } else {
            cardManagerEntry.visibility = View.GONE
        }
        ThemeColorManager.getInstance().applySecondaryButtonStyle(positiveButton)
        ThemeColorManager.getInstance().applyPrimaryButtonStyle(negativeButton)
        memberCodeImage.setImageBitmap(memberCodeBitmap)
        logoImage.setImageDrawable(ResourceProviderHolder.getInstance().provider.drawable)

        val gradientDrawable = GradientDrawable()
        gradientDrawable.setColor(ThemeColorManager.getInstance().mainThemeColor)
        val cornerRadius =
            DimenUtils.dpToPx(8f, context?.resources?.displayMetrics).toFloat()
        // GradientDrawable takes four x/y radius pairs ordered top-left, top-right, bottom-right,
        // bottom-left, so only the two top corners are rounded, by 8 dp.
        gradientDrawable.cornerRadii =
            floatArrayOf(cornerRadius, cornerRadius, cornerRadius, cornerRadius, 0f, 0f, 0f, 0f)
        bgTopView.background = gradientDrawable

        val appSettingConfig = ConfigManager.appSettingConfig
        // The refresh runs only when the always-update setting is on and isMemberFlagTwo is false.
        // Launching it in viewModelScope ties it to the view model's life rather than to this
        // view.
        if (appSettingConfig.isAlwaysUpdateBarCode && !AppConfig.isMemberFlagTwo) {
            viewModel.viewModelScope.launch { MemberBarCodeUpdateCoroutine(false, viewModel)() }
        }
    }
}
