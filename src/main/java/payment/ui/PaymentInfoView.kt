/*
 * A payment row that uses PaymentInfoItem's behavior unchanged.
 */
package payment.ui

import android.content.Context
import android.util.AttributeSet

class PaymentInfoView(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int
) : PaymentInfoItem(context, attrs, defStyleAttr)
