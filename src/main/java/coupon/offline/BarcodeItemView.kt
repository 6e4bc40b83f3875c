/*
 * A plain LinearLayout subclass that holds one inflated barcode row.
 */
package coupon.offline

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

class BarcodeItemView(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
    LinearLayout(context, attrs, defStyleAttr)
