/*
 * Ties the product spec chart web activity route key to ProductSpecChartWebActivityArgs and lists
 * no items.
 */
package app.routing

import app.sku.model.KeyedItemSource
import com.torlanix.base.router.args.ProductSpecChartWebActivityArgs
import kotlin.reflect.KClass

internal object ProductSpecChartWebActivityRouteSpec : KeyedItemSource {
  override val key = "com.torlanix.base.router.args.ProductSpecChartWebActivity"
  /**
   * One list, kept for the object's lifetime.
   */
  override val items = arrayListOf<String>()
  override val liveData: KClass<ProductSpecChartWebActivityArgs> = ProductSpecChartWebActivityArgs::class
}
