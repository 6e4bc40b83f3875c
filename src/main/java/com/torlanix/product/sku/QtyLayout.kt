/*
 * Provides the quantity picker, with minus and plus buttons around an editable count. bind must be
 * called before anything reads maxQty, qty or selectedSkuProperty, because those fields are only
 * assigned there. bind also wires LiveData observers and click and text listeners, each of which
 * receives this layout. updateButtons recolours the buttons against maxQty, and the toast helpers
 * report limit and selection problems one message at a time.
 */
package com.torlanix.product.sku

import android.content.Context
import android.util.AttributeSet
import android.widget.EditText
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import app.resource.ids.ColorRes
import app.livedata.NonNullDefaultLiveData
import app.livedata.NonNullLiveData
import app.login2.ChecksumClickListener
import brivanor.setting.BrivaNorClickListener
import app.startup3.DrawableResources
import app.startup3.IdRes
import app.startup3.LayoutIds
import app.resource.ids.StringRes
import app.product.sku.SkuProperty2 as SkuProperty
import app.sku.view.QtyEnabler
import app.sku.view.QtyLayoutValueListener
import app.sku.view.QtyTextWatcher
import app.sku.view.QtyValueApplier
import app.theme.TintUtils
import app.image.ToastHelper
import app.image.lazyFindView

class QtyLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs, 0) {

    private val imgBtnMinusLazy = lazyFindView<ImageButton>(IdRes.addcart_btn_qty_minus, this)
    private val imgBtnPlusLazy = lazyFindView<ImageButton>(IdRes.addcart_btn_qty_plus, this)
    private val qtyEditTextLazy = lazyFindView<EditText>(IdRes.addcart_qty, this)

    /**
     * Assigned only in bind. Reading this or the next two fields earlier throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var maxQty: NonNullLiveData<Int>
    internal lateinit var qty: NonNullDefaultLiveData<Int>
    internal lateinit var selectedSkuProperty: LiveData<SkuProperty?>
    private var toast: Toast? = null
    private val imgBtnMinus by imgBtnMinusLazy
    private val imgBtnPlus by imgBtnPlusLazy
    private val qtyEditText by qtyEditTextLazy
    internal val textWatcher = QtyTextWatcher(this)

    init {
        inflate(context, LayoutIds.sku_qty_layout, this)
    }

    /**
     * For quantity 1 with a maximum of 5, minus is disabled and plus is activated and tinted red.
     * For quantity 5 with a maximum of 5, plus falls back to its disabled drawable.
     */
    fun updateButtons(quantity: Int) {
        imgBtnMinus.isEnabled = quantity > 1
        // Plus changes its activated state rather than its enabled state, so it still receives
        // clicks when the limit is reached.
        imgBtnPlus.isActivated = quantity < maxQty.value
        val redColor = ContextCompat.getColor(context, ColorRes.cms_color_regularRed)
        if (imgBtnPlus.isActivated) {
            val drawable = TintUtils.createTintedAppDrawable(
                imgBtnPlus.context,
                DrawableResources.btn_item_add,
                redColor,
                redColor
            )
            imgBtnPlus.setImageDrawable(drawable)
        } else {
            imgBtnPlus.setImageResource(DrawableResources.btn_item_add_disable)
        }
        if (imgBtnMinus.isEnabled) {
            val drawable = TintUtils.createTintedAppDrawable(
                context,
                DrawableResources.btn_item_minus,
                redColor,
                redColor
            )
            imgBtnMinus.setImageDrawable(drawable)
        } else {
            imgBtnMinus.setImageResource(DrawableResources.btn_item_minus_disable)
        }
    }

    fun bind(
        lifecycleOwner: LifecycleOwner,
        maxQty: NonNullDefaultLiveData<Int>,
        qty: NonNullDefaultLiveData<Int>,
        selectedSkuProperty: MutableLiveData<SkuProperty?>
    ) {
        this.maxQty = maxQty
        this.qty = qty
        this.selectedSkuProperty = selectedSkuProperty
        // The field starts uneditable. The observer that follows gets each selected SKU property
        // change.
        qtyEditText.isEnabled = false
        selectedSkuProperty.observe(
            lifecycleOwner,
            Observer(QtyEnabler(this))
        )
        // postValue delivers on the main thread after this call returns, so every bind resets the
        // quantity to 1 asynchronously rather than immediately.
        qty.postValue(1)
        // maxQty is observed before qty, so the QtyValueApplier observer is registered ahead of
        // the QtyLayoutValueListener.
        this.maxQty.observe(
            lifecycleOwner,
            Observer(QtyValueApplier(this))
        )
        qty.observe(
            lifecycleOwner,
            Observer(QtyLayoutValueListener(this))
        )
        // The listener classes are shared; the second argument selects the action.
        imgBtnPlus.setOnClickListener(BrivaNorClickListener.RegistrationDialogClickAttach(this, 2))
        imgBtnMinus.setOnClickListener(ChecksumClickListener(this, 1))
        qtyEditText.addTextChangedListener(textWatcher)
    }

    fun showMaxQtyToast(quantity: Int) {
        // Any toast still showing is cancelled first, so repeated presses replace the message
        // instead of queueing copies. The application context keeps the toast independent of this
        // view.
        toast?.cancel()
        toast = Toast
            .makeText(
                context.applicationContext,
                context.getString(
                    StringRes.add_cart_supply_equals_max_quantity,
                    quantity.toString()
                ),
                Toast.LENGTH_SHORT
            )
            .apply { show() }
    }

    fun showChooseCorrectPropToast() {
        toast?.cancel()
        toast = Toast
            .makeText(
                context.applicationContext,
                context.getString(
                    StringRes.add_cart_choose_correct_prop_and_qty,
                ),
                Toast.LENGTH_SHORT
            )
            .apply { show() }
    }

    override fun onDetachedFromWindow() {
        // The keyboard is hidden while the field is still attached, before the superclass detaches
        // the view.
        ToastHelper.hideKeyboard(context, qtyEditText)
        super.onDetachedFromWindow()
    }

    fun moveCursorToEnd() {
        qtyEditText.setSelection(qtyEditText.length())
    }

    val qtyEditTextOf: EditText get() = qtyEditText

    companion object {
        @JvmStatic
        fun qtyEditTextOf(layout: QtyLayout): EditText = layout.qtyEditText
    }
}
