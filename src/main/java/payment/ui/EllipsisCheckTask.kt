package payment.ui

import android.widget.TextView

class EllipsisCheckTask internal constructor(private val textView: TextView, private val parent: ExpandablePaymentView) : Runnable {
    // Makes the item expandable only when the last line of the text is ellipsized

    override fun run() {
        // Must run after layout, because textView.layout is null until then and this line would
        // throw.
        val ellipsized = textView.layout.getEllipsisCount(textView.lineCount - 1) > 0
        if (ellipsized) {
            parent.setIsExpandable(true)
        } else {
            parent.setIsExpandable(false)
        }
    }
}
