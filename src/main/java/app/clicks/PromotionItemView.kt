/*
 * A single promotion row inflated from its own layout, showing a title and a detail button whose
 * click runs a function supplied by the caller.
 */
package app.clicks

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.image.lazyFindView
import app.shoppingcart.R
import kotlin.jvm.JvmOverloads

internal class PromotionItemView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val titleLazy: Lazy<TextView>
    private val detailButtonLazy: Lazy<TextView>

    private val detailButton: TextView
        get() = detailButtonLazy.value

    private val title: TextView
        get() = titleLazy.value

    init {

        // Inflating with this as the root attaches the layout to this view and returns it, so the
        // lookups below search this view's children.
        val inflate = View.inflate(context, R.layout.shoppingcart_designate_promotion_item_layout, this)

        titleLazy = lazyFindView(R.id.designate_promotion_item_title, inflate)
        detailButtonLazy = lazyFindView(R.id.designate_promotion_item_detail, inflate)
    }

    fun setData(data: CreditCardPromotionItemWrapper) {
        this.title.text = data.title
        this.title.setOnClickListener { ignoreClick(it) }
    }

    // The title consumes its own clicks and does nothing with them.
    private fun ignoreClick(it: View) = Unit

    fun setOnDetailClickListener(listener: () -> Unit) {
        // Source 0 makes ActionClickListener call the function directly; calling this again
        // replaces the previous listener.
        detailButton.setOnClickListener(ActionClickListener(listener, 0))
    }
}
