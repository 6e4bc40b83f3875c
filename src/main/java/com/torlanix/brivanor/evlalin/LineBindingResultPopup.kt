/*
 * A frameless dialog with a title, a subtitle, a primary button, an optional secondary button and
 * a close icon, sized to 80% of the screen width. Callers build it with newInstance, which packs
 * the texts and the negative-button flag into the fragment arguments. onCreate reads them back
 * into fields, and onCreateView binds them to the inflated views. The click callbacks are plain
 * fields, not arguments, so they must be set on the instance after creation and are not kept if
 * Android recreates the fragment. Each button runs its callback and then dismisses the dialog.
 */
package com.torlanix.brivanor.evlalin

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import kotlin.jvm.JvmStatic
import app.wallet.ui.IdResources
import app.startup3.LayoutIds
import app.resource.ids.StyleIds
import app.salepage3.ThemeColorManager

class LineBindingResultPopup : DialogFragment() {
    var onPositiveClick: (() -> Unit)? = null

    var onNegativeClick: (() -> Unit)? = null

    var showNegativeButton: Boolean = false

    /**
     * Assigned in onCreateView; the lazy view lookups below read it on first access, so touching
     * any of them earlier throws UninitializedPropertyAccessException.
     */
    lateinit var root: View

    var title: String = ""

    var subtitle: String = ""

    var positiveButtonText: String = ""

    val positiveButton by lazy { root.findViewById<TextView>(IdResources.dialog_positive_btn) }

    val negativeButton by lazy { root.findViewById<TextView>(IdResources.dialog_negative_btn) }

    val closeIcon by lazy { root.findViewById<TextView>(IdResources.icon_close) }

    val titleView by lazy { root.findViewById<TextView>(IdResources.txt_title) }

    val subtitleView by lazy { root.findViewById<TextView>(IdResources.txt_subtitle) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Missing arguments or keys fall back to false or an empty string, so a popup built
        // without newInstance shows blank texts and no negative button.
        showNegativeButton = arguments?.getBoolean("com.torlanix.show.negative.btn") ?: false
        title = arguments?.getString("com.torlanix.title.text") ?: ""
        subtitle = arguments?.getString("com.torlanix.subtitle.text") ?: ""
        positiveButtonText = arguments?.getString("com.torlanix.show.positive.btn.text") ?: ""
        val style = StyleIds.CustomDialogFragment
        setStyle(STYLE_NO_FRAME, style)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        root = inflater.inflate(LayoutIds.dialog_line_binding_result, container, false)
        ThemeColorManager.getInstance().apply {
            applyPrimaryButtonStyle(positiveButton)
        }
        positiveButton.text = positiveButtonText
        positiveButton.setOnClickListener {
            // The callback runs before dismiss, so it still sees the dialog attached.
            onPositiveClick?.invoke()
            dismiss()
        }
        // The secondary style and listener are applied only when requested; otherwise the button
        // is GONE and takes no layout space.
        if (showNegativeButton) {
            ThemeColorManager.getInstance().apply {
                applySecondaryButtonStyle(negativeButton)
            }
            negativeButton.visibility = View.VISIBLE
            negativeButton.setOnClickListener {
                onNegativeClick?.invoke()
                dismiss()
            }
        } else {
            negativeButton.visibility = View.GONE
        }
        closeIcon.setOnClickListener { dismiss() }

        // A blank title (empty or whitespace only) becomes INVISIBLE rather than GONE, so its
        // space in the layout stays reserved.
        if (title.isBlank()) {
            titleView.visibility = View.INVISIBLE
        } else {
            titleView.visibility = View.VISIBLE
            titleView.text = title
        }

        subtitleView.text = subtitle

        return root
    }

    override fun onStart() {
        super.onStart()
        val dialog = dialog        // 取得 Dialog 之後...
        if (dialog != null) {
            val displayMetrics = resources.displayMetrics
            val width = displayMetrics.widthPixels
            // A 1080-pixel-wide screen gives 864; this is done in onStart because the dialog
            // window exists by then.
            val desiredWidth = (width * 0.8).toInt()
            // 設定 Dialog 的寬 (高設定為 WRAP_CONTENT)
            dialog.window?.setLayout(desiredWidth, WindowManager.LayoutParams.WRAP_CONTENT)
        }
    }

    companion object Factory {
        @JvmStatic
        fun newInstance(
            title: String?,
            subtitle: String?,
            positiveButtonText: String?,
            showNegativeButton: Boolean,
        ) = LineBindingResultPopup().apply {
            // The parameters are nullable; a null string is stored as null and read back as "" in
            // onCreate.
            arguments = Bundle().apply {
                putString("com.torlanix.title.text",title)
                putString("com.torlanix.subtitle.text",subtitle)
                putString("com.torlanix.show.positive.btn.text",positiveButtonText)
                putBoolean("com.torlanix.show.negative.btn",showNegativeButton)
            }
        }
    }

}
