/*
 * Shows a frameless, non-cancelable dialog with two buttons whose texts and callbacks are set
 * through public fields before it is shown. onCreateView inflates the layout, hides empty text
 * views, wires the buttons and observes configData so ThemeColorApplier can tint the buttons
 * through the public positiveView and negativeView. onStart sizes the window to 80% of the screen
 * width.
 */
package com.garravio.sdk.wallet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.createViewModelLazy
import app.wallet.ui.FragmentViewModelFactoryLambda
import app.wallet.ui.FragmentViewModelStoreProvider
import app.wallet.ui.IdResources
import app.shoppingcart2.LayoutRes2
import app.startup3.StyleResources
import app.wallet.ui.showDialogSafely

class LeftRightDialogFragment : DialogFragment() {

    private val viewModel: CreditCardViewModel by createViewModelLazy(
        CreditCardViewModel::class,
        FragmentViewModelStoreProvider(this),
        factoryProducer = FragmentViewModelFactoryLambda(this)
    )

    /**
     * These fields are read only in onCreateView, so they must be set before the view is created;
     * changes made afterwards do not reach the visible dialog.
     */
    var titleText: String? = null
    var descriptionText: String? = null
    var positiveText: String? = null
    var negativeText: String? = null
    @JvmField var dismissListener: (() -> Unit)? = null
    var pendingAction: (() -> Unit)? = null

    private lateinit var root: View
    /**
     * These lazy lookups read root, so touching them before onCreateView assigns it throws
     * UninitializedPropertyAccessException.
     */
    private val titleView by lazy { root.findViewById<TextView>(IdResources.title) }
    private val descriptionView by lazy { root.findViewById<TextView>(IdResources.description) }
    val positiveView by lazy { root.findViewById<TextView>(IdResources.dialog_positive_btn) }
    val negativeView by lazy { root.findViewById<TextView>(IdResources.dialog_negative_btn) }

    /**
     * Clears positiveText so the positive button keeps the label from the layout, then sets the
     * callback that the positive button runs before dismissing.
     */
    fun setDismissListener(listener: () -> Unit) {
        positiveText = null
        dismissListener = listener
    }

    fun showDialog(activity: FragmentActivity) {
        showDialogSafely(activity.supportFragmentManager, "wallet.back")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With isCancelable false, back presses and outside taps do not close the dialog; only a
        // button click or an explicit dismiss does.
        setStyle(STYLE_NO_FRAME, StyleResources.CustomDialogFragment)
        isCancelable = false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        root = inflater.inflate(LayoutRes2.dialog_left_right_btn, container, false)

        if (!titleText.isNullOrEmpty()) {
            titleView.visibility = View.VISIBLE
            titleView.text = titleText
        } else titleView.visibility = View.GONE

        if (!descriptionText.isNullOrEmpty()) {
            descriptionView.visibility = View.VISIBLE
            descriptionView.text = descriptionText
        } else descriptionView.visibility = View.GONE

        viewModel.configData.observe(viewLifecycleOwner, FunctionObserverAdapter(ThemeColorApplier(this)))

        positiveText?.let { positiveView.text = it }
        // Positive runs the dismiss listener, negative the pending action; each runs before the
        // dialog is dismissed.
        positiveView.setOnClickListener {
            dismissListener?.invoke()
            dismiss()
        }
        negativeText?.let { negativeView.text = it }
        negativeView.setOnClickListener {
            pendingAction?.invoke()
            dismiss()
        }
        return root
    }

    override fun onStart() {
        super.onStart()
        // On a display 1080 px wide this gives 864 px, with the height wrapping the content; it is
        // set in onStart because the dialog's window exists by then.
        val width = (resources.displayMetrics.widthPixels * 0.8).toInt()
        dialog?.window?.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)
    }
}
