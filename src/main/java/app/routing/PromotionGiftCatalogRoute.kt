/*
 * Keyed route record for the PromotionGiftCatalogActivity key with an empty items list; liveData
 * names PromotionGiftCatalogArg instead of RouteArgsContract.
 */
package app.routing

import app.sku.model.KeyedItemSource
import com.torlanix.base.router.args.PromotionGiftCatalogArg
import kotlin.reflect.KClass

internal object PromotionGiftCatalogRoute : KeyedItemSource {
  override val key = "com.torlanix.base.router.args.PromotionGiftCatalogActivity"
  override val items = arrayListOf<String>()
  override val liveData: KClass<PromotionGiftCatalogArg> = PromotionGiftCatalogArg::class
}
