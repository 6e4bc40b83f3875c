/*
 * Shows a privacy agreement whose HTML comes from PrivacyViewModel, built for the shop id from
 * ConfigManager. Observers on loading and htmlData are registered in onCreate with the fragment as
 * owner, and onActivityCreated starts the load. The agreement checkbox gates the positive button:
 * onViewCreated disables it, onViewStateRestored re-enables it if the restored box is ticked, and
 * each checkbox click switches it. Pressing the button dismisses and calls onPositiveClick, the
 * close icon only dismisses, and every dismissal runs onDismissCallback.
 */
package com.torlanix.brivanor.evlalin

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import com.torlanix.base.config.ConfigManager
import app.resource.ids.ColorRes2
import app.startup3.DrawableResources
import app.wallet.ui.IdResources
import app.startup3.LayoutIds
import app.resource.ids.StyleIds
import app.evlalin.PrivacyRepo
import app.evlalin.PrivacyViewModel
import app.evlalin.PrivacyViewModelFactory

@StabilityInferred(parameters = 0)
class LineBindingPrivacyDialog : DialogFragment() {

    var onPositiveClick: (() -> Unit)? = null
    var onNegativeClick: (() -> Unit)? = null
    var onDismissCallback: (() -> Unit)? = null

    private val viewModel: PrivacyViewModel by viewModels { PrivacyViewModelFactory(PrivacyRepo(ConfigManager.getShopId())) }
    private val webView: WebView by lazy { root.findViewById(IdResources.webview_html_content) }
    /**
     * Internal visibility lets code in the same module reach the button and the checkbox.
     */
    internal val positiveBtn: TextView by lazy { root.findViewById(IdResources.dialog_positive_btn) }
    private val closeIcon: TextView by lazy { root.findViewById(IdResources.icon_close) }
    internal val agreeCheckBox: AppCompatCheckBox by lazy { root.findViewById(IdResources.checkbox_agree) }
    /**
     * This is nullable, so every use goes through a safe call, and a layout without a progress bar
     * simply shows no spinner.
     */
    private val progressBar: ProgressBar? by lazy { root.findViewById(IdResources.progressbar) }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The spinner is shown at once, before the view model's first loading value arrives.
        progressBar?.visibility = View.VISIBLE
        // Start loading the privacy content in the view model's scope
        viewModel.loadPrivacyHtml(true)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NO_FRAME, StyleIds.CustomDialogFragment)
        // Only true shows the spinner. False or null hides it.
        viewModel.loading.observe(this) {
            progressBar?.visibility = if (it == true) View.VISIBLE else View.GONE
        }
        viewModel.htmlData.observe(this) { htmlText ->
            if (htmlText.isNotEmpty()) {
                webView.loadDataWithBaseURL(null, htmlText, "text/html", "utf-8", null)
            }
        }
    }

    private lateinit var root: View
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        root = inflater.inflate(LayoutIds.dialog_line_binding_confirm, container, false)
        // setOnClickListener makes the view clickable again, which is why onViewCreated, running
        // afterward, must turn clickability off.
        positiveBtn.setOnClickListener {
            dismiss()
            onPositiveClick?.invoke()
        }
        closeIcon.setOnClickListener { dismiss() }
        // The checked state is read after the click has toggled it, so the button matches the new
        // state. Both branches keep white text and change only the background and clickability.
        agreeCheckBox.setOnClickListener {
            if (agreeCheckBox.isChecked) {
                positiveBtn.isClickable = true
                positiveBtn.background = ContextCompat.getDrawable(positiveBtn.context, DrawableResources.btn_primary_brand)
                positiveBtn.setTextColor(ContextCompat.getColor(positiveBtn.context, ColorRes2.white))
            } else {
                positiveBtn.isClickable = false
                positiveBtn.background = ContextCompat.getDrawable(positiveBtn.context, DrawableResources.btn_disable_line_bind_positive_btn)
                positiveBtn.setTextColor(ContextCompat.getColor(positiveBtn.context, ColorRes2.white))
            }
        }
        webView.isVerticalScrollBarEnabled = false
        return root
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onDismissCallback?.invoke()
    }

    override fun onStart() {
        super.onStart()
        // At 90% of the width, a 1080 px screen gives a 972 px wide dialog, with the height
        // following the content.
        val percent = 0.9
        val height = ViewGroup.LayoutParams.WRAP_CONTENT
        val dialogWidth = (resources.displayMetrics.widthPixels * percent).toInt()
        dialog?.window?.setLayout(dialogWidth, height)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This runs after onCreateView, so every newly created view starts with the button
        // disabled. onViewStateRestored then matches it to the restored checkbox state.
        positiveBtn.isClickable = false
        positiveBtn.background = ContextCompat.getDrawable(positiveBtn.context, DrawableResources.btn_disable_line_bind_positive_btn)
        positiveBtn.setTextColor(ContextCompat.getColor(positiveBtn.context, ColorRes2.white))
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // This only enables the button. An unchecked box keeps the disabled look that
        // onViewCreated set.
        if (agreeCheckBox.isChecked) {
            positiveBtn.isClickable = true
            positiveBtn.background = ContextCompat.getDrawable(positiveBtn.context, DrawableResources.btn_primary_brand)
            positiveBtn.setTextColor(ContextCompat.getColor(positiveBtn.context, ColorRes2.white))
        }
    }

    companion object {
        private val defaultIndex = 0
    }
}
