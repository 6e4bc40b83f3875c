package payment.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View

class ExpandablePaymentView(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int
) : PaymentInfoItem(context, attrs, defStyleAttr) {

    override fun collapse() {
        super.collapse()
        // The collapsed description shows one line, and expand lifts this limit.
        descriptionText.maxLines = 1
    }

    // Expands the description text itself instead of showing the expandable content
    override fun expand() {
        super.expand()
        expandableContent.visibility = View.GONE
        // Integer.MAX_VALUE removes the line limit so the whole description shows.
        descriptionText.maxLines = Integer.MAX_VALUE
    }
}
