/*
 * A placeholder shipping row whose two overrides are empty, so binding data and registering a
 * listener both have no effect.
 */
package shipping.ui.radio

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import app.shoppingcart.checkout.ShippingTypeItem
import com.torlanix.data.model.shoppingcart.v4.ShopShippingTypeDisplaySettingDetail

/**
 * The lint suppression is needed because the class offers only the three-argument constructor, not
 * the constructors that layout inflation looks for.
 */
@SuppressLint("ViewConstructor")
class ShippingSettingDefaultView(context: Context?, attr: AttributeSet?, resId: Int) : ShippingRadioBaseView(context, attr, resId) {

    override fun bind(
        position: Int,
        wrapper: ShippingTypeItem,
        shippingTypeDetailList: List<ShopShippingTypeDisplaySettingDetail>?,
        isEnable: Boolean,
    ) {
        // do nothing
    }

    override fun setOnCheckRadioClickListener(listener: OnCheckRadioClickListener?) {
        // do nothing
    }

}
