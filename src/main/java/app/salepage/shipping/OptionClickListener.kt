package app.salepage.shipping

import android.view.View
import api2.GsonHolder
import com.torlanix.base.config.ConfigManager
import com.torlanix.utils.AppNavigator

/**
 * The position is the shop shipping type id from addShippingItemWithId; both values go into the opened URL.
 */
class OptionClickListener(private val position: Int, private val enabled: Boolean, private val listView: PaymentItemBuilder) : View.OnClickListener {
    override fun onClick(view: View?) {
        AppNavigator.openWebUrl(listView.context, GsonHolder.getShippingWeightProfileUrl(ConfigManager.getShopId(), position, enabled), true)
    }
}
