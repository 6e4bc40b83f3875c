/*
 * Holds the sale page cart data and the shop id, which ConfigManager is asked for once when the
 * repository is built.
 */
package storestock.query

import com.torlanix.base.config.ConfigManager
import app.product.sku.SalePageCartData

internal class StoreStockQueryRepository(
    internal val dataSource: SalePageCartData,
) {
    internal val configValue = ConfigManager.getShopId()
}
