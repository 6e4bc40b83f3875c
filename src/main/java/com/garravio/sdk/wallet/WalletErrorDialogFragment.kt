/*
 * Shows a non-cancelable error dialog. The caller sets its title, description and button label as
 * properties before showing it, because onCreateView reads them only once. The button colors come
 * from configData on the activity-scoped CreditCardViewModel, clicks go to ClickHandler, and
 * onStart widens the window.
 */
package com.garravio.sdk.wallet

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.graphics.drawable.DrawableCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import app.category2.ClickHandler
import app.wallet.ui.FragmentActivityAction
import app.wallet.ui.IdResources
import app.shoppingcart2.LayoutRes2
import app.startup3.StyleResources

class WalletErrorDialogFragment : DialogFragment() {
    var titleText: String? = null
    var descriptionText: String? = null
    var positiveButtonText: String? = null
    var binding: FragmentActivityAction? = null
    private lateinit var rootView: View
    private val viewModel by activityViewModels<CreditCardViewModel>()
    /**
     * These lazy lookups read rootView, so touching them before onCreateView assigns it throws for
     * the uninitialized lateinit.
     */
    private val titleView by lazy { rootView.findViewById<TextView>(IdResources.title_text) }
    private val descriptionView by lazy { rootView.findViewById<TextView>(IdResources.description) }
    private val positiveButtonView by lazy { rootView.findViewById<TextView>(IdResources.dialog_positive_btn) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_FRAME, StyleResources.CustomDialogFragment)
        // With cancel turned off, back presses and outside taps leave the dialog open, so closing
        // depends on the button's handler.
        isCancelable = false
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {

        rootView = inflater.inflate(LayoutRes2.dialog_error, container, false)

        viewModel.configData.observe(viewLifecycleOwner) { config ->
            config?.let {
                // Color.parseColor throws IllegalArgumentException for an unparseable color
                // string, and that would surface inside this observer.
                DrawableCompat.setTint(positiveButtonView.background, Color.parseColor(it.color.primaryColor))
                positiveButtonView.setTextColor(Color.parseColor(it.color.minorColor))
            }
        }

        // A null title or description hides its view completely, while a null button label keeps
        // the text the layout defines.
        if (titleText == null) {
            titleView.visibility = View.GONE
        } else {
            titleView.visibility = View.VISIBLE
            titleView.text = titleText
        }

        if (descriptionText == null) {
            descriptionView.visibility = View.GONE
        } else {
            descriptionView.visibility = View.VISIBLE
            descriptionView.text = descriptionText
        }

        if (positiveButtonText != null) {
            positiveButtonView.text = positiveButtonText
        }
        positiveButtonView.setOnClickListener {
            ClickHandler(this, 3).onClick(it)
        }

        return rootView
    }

    override fun onStart() {
        super.onStart()

        // The width is 80 percent of the screen width, so 1080 px gives 864 px, and the height
        // wraps its content.
        val desiredWidth = (resources.displayMetrics.widthPixels * 0.8).toInt()

        // The safe calls skip sizing when there is no dialog or it has no window yet.
        dialog?.window?.apply {
            setLayout(
                desiredWidth, ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
    }
}
