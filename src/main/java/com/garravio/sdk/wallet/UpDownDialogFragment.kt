/*
 * Shows a two-button dialog that cannot be cancelled. Its title, description, button labels and
 * callbacks are set on fields before it is shown. onCreateView hides an empty title or description
 * and tints the positive button from configData in the CreditCardViewModel. The positive button
 * calls dismissCallback with true and the negative one calls secondaryCallback; the fragment
 * itself never calls dismiss.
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
import androidx.fragment.app.createViewModelLazy
import app.wallet.ui.FragmentViewModelFactoryLambda
import app.wallet.ui.FragmentViewModelStoreProvider
import app.wallet.ui.IdResources
import app.shoppingcart2.LayoutRes2
import app.startup3.StyleResources

class UpDownDialogFragment() : DialogFragment() {

    private lateinit var root: View
    /**
     * These are plain fields, not arguments, so they must be set before onCreateView and are not
     * restored when the fragment is recreated.
     */
    var titleText: String? = null
    var descriptionText: String? = null
    var positiveButtonText: String? = null
    var negativeButtonText: String? = null
    var dismissCallback: ((Boolean) -> Unit)? = null
    var secondaryCallback: (() -> Unit)? = null
    /**
     * The store and factory come from FragmentViewModelStoreProvider and
     * FragmentViewModelFactoryLambda; the view model is created when onCreateView first reads it.
     */
    private val viewModel: CreditCardViewModel by createViewModelLazy(
        CreditCardViewModel::class,
        FragmentViewModelStoreProvider(this),
        factoryProducer = FragmentViewModelFactoryLambda(this)
    )
    /**
     * Lazy lookups from root, so they can be read only after onCreateView assigns it.
     */
    private val titleView: TextView by lazy { root.findViewById(IdResources.title) }
    private val descriptionView: TextView by lazy { root.findViewById(IdResources.description) }
    private val positiveButtonView: TextView by lazy { root.findViewById(IdResources.dialog_positive_btn) }
    private val negativeButtonView: TextView by lazy { root.findViewById(IdResources.dialog_negative_btn) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(
            STYLE_NO_FRAME,
            StyleResources.CustomDialogFragment
        )
        // Back presses and outside taps do not close the dialog; only the button callbacks act.
        isCancelable = false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        root = inflater.inflate(LayoutRes2.dialog_up_down, container, false)
        // isNullOrEmpty covers both unset and empty text, and GONE hides the view without leaving
        // space.
        if (!titleText.isNullOrEmpty()) {
            titleView.visibility = View.VISIBLE
            titleView.text = titleText
        } else {
            titleView.visibility = View.GONE
        }
        if (!descriptionText.isNullOrEmpty()) {
            descriptionView.visibility = View.VISIBLE
            descriptionView.text = descriptionText
        } else {
            descriptionView.visibility = View.GONE
        }

        // The observer is tied to viewLifecycleOwner, and Color.parseColor throws
        // IllegalArgumentException if a theme color string cannot be parsed.
        viewModel.configData.observe(viewLifecycleOwner) {
            it?.let {
                val backColor = Color.parseColor(it.color.primaryColor)
                DrawableCompat.setTint(
                    positiveButtonView.background, backColor
                )
                positiveButtonView.setTextColor(Color.parseColor(it.color.minorColor))
            }
        }
        // A null label keeps the button text from the layout.
        positiveButtonText?.let { positiveButtonView.text = it }
        positiveButtonView.setOnClickListener { dismissCallback?.invoke(true) }
        negativeButtonText?.let { negativeButtonView.text = it }
        negativeButtonView.setOnClickListener { secondaryCallback?.invoke() }

        return root
    }

    override fun onStart() {
        super.onStart()
        // The dialog window exists by onStart. Example: on a screen 1080 pixels wide the dialog is
        // 864 pixels wide, and its height wraps the content.
        val width = (resources.displayMetrics.widthPixels * 0.8).toInt()
        dialog?.window?.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)
    }
}
