/*
 * Common base for shipping radio rows: each subclass is a RelativeLayout that is bound to a row
 * index and shipping item and takes an optional click listener.
 */
package shipping.ui.radio

import android.content.Context
import android.util.AttributeSet
import android.widget.RelativeLayout
import app.shoppingcart.checkout.ShippingTypeItem
import com.torlanix.data.model.shoppingcart.v4.ShopShippingTypeDisplaySettingDetail

abstract class ShippingRadioBaseView(context: Context?, attr: AttributeSet?, resId: Int) : RelativeLayout(context, attr, resId) {

    /**
     * The display-setting list may be null, and isEnable is passed on for each subclass to apply
     * itself.
     */
    abstract fun bind(
        index: Int,
        shippingInfo: ShippingTypeItem,
        shippingTypeDetailList: List<ShopShippingTypeDisplaySettingDetail>?,
        isEnable: Boolean,
    )

    abstract fun setOnCheckRadioClickListener(listener: OnCheckRadioClickListener?)

}
