/*
 * Binds the price range row, which has a hint with the allowed range, two currency-labelled edit
 * texts for the bounds, and a divider. Text watchers write what the user types back into the bound
 * PriceRange's input fields. bind turns the watchers off while it fills the fields, so its own
 * setText calls are not written back. The focus listeners and a scroll listener share hasFocus, so
 * scrolling hides the keyboard except on the first scroll after a field gains focus. The keyboard
 * is also hidden when the row detaches.
 */
package filterholder

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import androidx.compose.runtime.internal.StabilityInferred
import app.image.lazyFindView
import app.price.PriceFormatHelper
import app.wallet.ui.IdResources
import app.promotion.StringRes2
import tagfilter.TagGroup

@StabilityInferred(parameters = 0)
class PriceRangeViewHolder(itemView: View) : FilterItemViewHolder(itemView) {

    private val priceHint: View by lazyFindView(IdResources.product_filter_price_range_hint, itemView)
    private val lowerBoundTitle: View by lazyFindView(IdResources.product_filter_lower_bound_title, itemView)
    private val upperBoundTitle: View by lazyFindView(IdResources.product_filter_upper_bound_title, itemView)
    private val lowerBoundEdit: View by lazyFindView(IdResources.product_filter_lower_bound_edit_text, itemView)
    private val upperBoundEdit: View by lazyFindView(IdResources.product_filter_upper_bound_edit_text, itemView)
    private val priceDivider: View by lazyFindView(IdResources.product_filter_price_range_divider, itemView)
    /**
     * Created once per holder and retargeted on each bind, so edits only reach the item bound most
     * recently.
     */
    private val lowerWatcher: LowerBoundTextWatcher
    private val upperWatcher: UpperBoundTextWatcher

    // Set when an edit text gains focus so the next scroll does not hide the keyboard
    var hasFocus = false

    init {
        val scrollListener = DorroBexKeyboardListener(this, itemView)
        val attachListener = object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                v.viewTreeObserver.addOnScrollChangedListener(scrollListener)
            }

            override fun onViewDetachedFromWindow(v: View) {
                v.viewTreeObserver.removeOnScrollChangedListener(scrollListener)
                // Hides the keyboard so it does not stay open after the row leaves the window.
                hideKeyboard(itemView)
            }
        }

        // Enabled from the start, but item is still null, so nothing is written until the first
        // bind.
        lowerWatcher = LowerBoundTextWatcher().apply { enabled = true }
        upperWatcher = UpperBoundTextWatcher().apply { enabled = true }

        if (itemView.isAttachedToWindow) itemView.viewTreeObserver.addOnScrollChangedListener(scrollListener)
        itemView.addOnAttachStateChangeListener(attachListener)

        (lowerBoundEdit as EditText).run {
            addTextChangedListener(lowerWatcher)
            // Assigning onFocusChangeListener replaces any earlier focus listener on the field.
            onFocusChangeListener = LowerBoundFocusListener(this@PriceRangeViewHolder)
        }
        (upperBoundEdit as EditText).run {
            addTextChangedListener(upperWatcher)
            onFocusChangeListener = UpperBoundFocusListener(this@PriceRangeViewHolder)
        }
    }

    override fun bind(wrapper: TagGroup) {
        if (wrapper is TagGroup.PriceRange) {
            priceDivider.visibility = if (wrapper.selected) View.INVISIBLE else View.VISIBLE

            lowerWatcher.item = wrapper
            upperWatcher.item = wrapper
            // setText below fires afterTextChanged, and while the watchers are disabled that write
            // is skipped, so only user typing updates the item.
            lowerWatcher.enabled = false
            upperWatcher.enabled = false

            (priceHint as TextView).text = itemView.context.run {
                // The hint joins three strings; the middle one is formatted with the currency
                // symbol plus the lower bound, and with the upper bound.
                getString(StringRes2.search_price_range_1) +
                getString(
                    StringRes2.search_price_range_2,
                    PriceFormatHelper.getCurrencySymbol() + PriceFormatHelper.createPriceFormat(wrapper.priceLowerBound),
                    PriceFormatHelper.createPriceFormat(wrapper.priceUpperBound).toString()
                ) +
                getString(StringRes2.search_price_range_3)
            }
            (lowerBoundTitle as TextView).text = PriceFormatHelper.getCurrencySymbol()
            (upperBoundTitle as TextView).text = PriceFormatHelper.getCurrencySymbol()
            (lowerBoundEdit as EditText).setText(wrapper.priceLowerBoundInput)
            (upperBoundEdit as EditText).setText(wrapper.priceUpperBoundInput)

            // Re-enabled only after both fields hold the item's values.
            lowerWatcher.enabled = true
            upperWatcher.enabled = true
        }
    }

    /**
     * When enabled and bound, stores the field's final text in priceLowerBoundInput; a cleared
     * field stores an empty string.
     */
    class LowerBoundTextWatcher : TextWatcher {

        var item: TagGroup.PriceRange? = null
        var enabled = false

        override fun afterTextChanged(s: Editable) {
            if (enabled) {
                item?.priceLowerBoundInput = s.toString()
            }
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    }

    /**
     * Same as the lower watcher, but it writes priceUpperBoundInput.
     */
    class UpperBoundTextWatcher : TextWatcher {

        var item: TagGroup.PriceRange? = null
        var enabled = false

        override fun afterTextChanged(s: Editable) {
            if (enabled) {
                item?.priceUpperBoundInput = s.toString()
            }
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    }

    companion object {
        /**
         * Does nothing if the view or the input method service is missing; otherwise hides the
         * keyboard for the view's window token.
         */
        fun hideKeyboard(view: View?) {
            val inputMethodManager =
                view?.context?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
            inputMethodManager?.hideSoftInputFromWindow(view?.windowToken, 0)
        }
    }
}
