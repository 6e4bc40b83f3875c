/*
 * Keyed route record for the HotSaleRankingActivity key; its items list starts empty, and liveData
 * is RouteArgsContract.
 */
package app.routing

import app.routeargs.RouteArgsContract
import app.sku.model.KeyedItemSource
import kotlin.reflect.KClass

object HotSaleRankingActivityRoute : KeyedItemSource {
  override val items = arrayListOf<String>()
  override val key = "com.torlanix.base.router.args.HotSaleRankingActivity"
  override val liveData: KClass<RouteArgsContract> = RouteArgsContract::class
}
