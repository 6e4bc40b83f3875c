/*
 * Bundles a SKU's regular-order choices: the allowed delivery periods, a cap on the number of
 * deliveries, and the provider and option models that come with them.
 */
package app.product.sku

import com.torlanix.data.model.salepage.RegularOrderOption
import com.torlanix.data.model.salepage.RegularOrderProvider

data class SkuRegularOrderSetting(
        val deliverPeriodList: List<Int>,
        val maxDeliverCount: Int,
        val regularOrderProvider: RegularOrderProvider,
        val regularOrderOption: RegularOrderOption,
)
