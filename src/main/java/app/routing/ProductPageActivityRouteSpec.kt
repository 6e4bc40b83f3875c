/*
 * Ties the product page activity route key to ProductPageActivityArgs, lists no items, and carries
 * two animation resource ids.
 */
package app.routing

import app.resource.ids.AnimRes
import app.sku.model.KeyedItemSource
import app.sku.model.QuantityRange
import com.torlanix.base.router.args.ProductPageActivityArgs
import kotlin.reflect.KClass

internal object ProductPageActivityRouteSpec : KeyedItemSource, QuantityRange {
  override val key = "com.torlanix.base.router.args.ProductPageActivity"
  /**
   * Holds the enter_bottom animation id, while minQty below holds the none_anim id.
   */
  override val maxQty: Int = AnimRes.enter_bottom
  override val minQty: Int = AnimRes.none_anim
  override val items = arrayListOf<String>()
  override val liveData: KClass<ProductPageActivityArgs> = ProductPageActivityArgs::class
}
