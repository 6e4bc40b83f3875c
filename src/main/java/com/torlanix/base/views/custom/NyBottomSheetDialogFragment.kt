package com.torlanix.base.views.custom

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.DialogFragment
import app.image.Checkable
import app.text.ShowSheetRunnable

/**
 * Full-screen, transparent dialog fragment whose content slides up in a [NyBottomSheetDialog].
 * Subclasses supply the content through [createContentView]; the fragment is dismissed once the
 * sheet has been hidden (by dragging, a tap on the scrim or back).
 */
abstract class NyBottomSheetDialogFragment : DialogFragment(), Checkable {

    /**
     * The sheet view, available between onCreateView and onDestroyView.
     */
    var bottomSheet: NyBottomSheetDialog? = null
        private set

    val bottomSheetDialog: NyBottomSheetDialog?
        get() = bottomSheet

    /**
     * Called when the sheet has been hidden (closed by the user or after an action), before the
     * fragment is dismissed.
     */
    var onHiddenListener: (() -> Unit)? = null

    /**
     * The sheet's content; [container] is the sheet container it will be added to.
     */
    abstract fun createContentView(inflater: LayoutInflater, container: ViewGroup?): View?

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // Back goes through isAvailable, which closes the sheet with its animation.
        dialog.setOnKeyListener { _, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
                isAvailable()
            } else {
                keyCode == KeyEvent.KEYCODE_BACK
            }
        }
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val sheet = NyBottomSheetDialog(inflater.context)
        sheet.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        bottomSheet = sheet
        // Hidden until posted open in onViewCreated.
        sheet.visibility = View.INVISIBLE
        sheet.onHiddenListener = {
            onHiddenListener?.invoke()
            if (isAdded) {
                dismissAllowingStateLoss()
            }
        }
        createContentView(inflater, sheet.container)?.let { sheet.setContent(it) }
        return sheet
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Expanded after the first layout, so the sheet slides up from the bottom.
        view.post(ShowSheetRunnable(this))
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setDimAmount(0f)
        }
    }

    /**
     * Closed from code (after an action): the hidden listener runs first, as when the user closes
     * the sheet.
     */
    override fun dismiss() {
        onHiddenListener?.invoke()
        super.dismiss()
    }

    override fun onDestroyView() {
        bottomSheet?.onHiddenListener = null
        bottomSheet = null
        super.onDestroyView()
    }

    /**
     * Back press: closes the sheet (the fragment is dismissed once it is hidden) and reports it
     * handled.
     */
    override fun isAvailable(): Boolean {
        val sheet = bottomSheet
        if (sheet == null) {
            dismissAllowingStateLoss()
        } else {
            sheet.hideOrCollapse()
        }
        return true
    }
}
