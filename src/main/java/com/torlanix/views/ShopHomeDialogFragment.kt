/*
 * Shows a frameless dialog whose texts and image come from the fragment's arguments, and whose two
 * buttons report to an optional listener before closing. onCreate sets the style, onCreateView
 * inflates the layout and wires the buttons, onViewCreated fills the views, and onStart sizes the
 * window. The caller sets the listener and onDismissCallback as plain properties; they are not
 * part of the arguments.
 */
package com.torlanix.views

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import app.R
import app.salepage3.DimenUtils
import app.salepage3.ThemeColorManager

/**
 * ShopHome Dialog
 */
class ShopHomeDialogFragment : DialogFragment() {

    interface Listener {
        fun onPositiveClick()
        fun onNegativeClick()
    }

    /**
     * Set in onCreateView. The lazy lookups below resolve against it on first use, so reading any
     * of them before then throws.
     */
    private lateinit var root: View
    private val bigTitleView: TextView by lazy { root.findViewById(R.id.shop_home_dialog_big_title) }
    private val titleView: TextView by lazy { root.findViewById(R.id.shop_home_dialog_title) }
    private val subTitleView: TextView by lazy { root.findViewById(R.id.shop_home_dialog_sub_title) }
    private val positiveButton: TextView by lazy { root.findViewById(R.id.shop_home_dialog_positive_btn) }
    private val negativeButton: TextView by lazy { root.findViewById(R.id.shop_home_dialog_negative_btn) }
    private val imageView: ImageView by lazy { root.findViewById(R.id.shop_home_dialog_img) }
    var listener: Listener? = null
    /**
     * Runs from onDismiss, so it fires on every dismissal, button clicks included.
     */
    var onDismissCallback: (() -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NO_FRAME, design.R.style.CustomDialogFragment)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        root = inflater.inflate(R.layout.shop_home_coupon_dialog_view, container, false)
        // The listener runs first and dismiss runs after it, so onDismissCallback comes after the
        // button callback. With no listener set, a click only closes the dialog.
        positiveButton.setOnClickListener {
            listener?.onPositiveClick()
            dismiss()
        }
        negativeButton.setOnClickListener {
            listener?.onNegativeClick()
            dismiss()
        }

        ThemeColorManager.getInstance().applyPrimaryButtonStyle(positiveButton)

        return root
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onDismissCallback?.invoke()
    }

    override fun onStart() {
        super.onStart()
        // 280 dp is converted for the screen density. The dialog window exists by onStart, and its
        // height follows the content.
        val width = DimenUtils.dpToPx(280f, requireContext().resources.displayMetrics)
        dialog?.window?.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Missing arguments or keys fall back to empty text. The title is read as a CharSequence,
        // so styled text keeps its spans.
        val bigTitle = arguments?.getString("ShopHomeDialogFragment.BigTittle", "") ?: ""
        val title = arguments?.getCharSequence("ShopHomeDialogFragment.Tittle", "") ?: ""
        val subTitle = arguments?.getString("ShopHomeDialogFragment.SubTittle", "") ?: ""
        val positiveButtonText = arguments?.getString("ShopHomeDialogFragment.PositiveText", "") ?: ""
        // 0 means no image, and the image view then keeps whatever the layout gives it.
        val image: Int = arguments?.getInt("ShopHomeDialogFragment.IMAGE", 0) ?: 0

        bigTitleView.text = bigTitle
        if (title.isEmpty()) {
            titleView.visibility = View.GONE
        } else {
            titleView.visibility = View.VISIBLE
            titleView.text = title
        }
        subTitleView.text = subTitle
        positiveButton.text = positiveButtonText
        if (image != 0) {
            imageView.setImageResource(image)
        }

        super.onViewCreated(view, savedInstanceState)
    }
}
