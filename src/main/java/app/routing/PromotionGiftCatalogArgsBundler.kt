/*
 * Packs the promotion detail object and the default step gift id from PromotionGiftCatalogArg into
 * a new Bundle under the keys promotionDetail and defaultStepGiftId. It then sets that Bundle as
 * the route arguments of the RouteInfo.
 */
package app.routing

import android.os.Bundle
import app.router3.RouteInfo
import com.torlanix.base.router.args.PromotionGiftCatalogArg
import com.torlanix.data.model.promotion.v3.PromotionEngineDetailData
import com.torlanix.nineyirouter.routeargs.putArgIn

class PromotionGiftCatalogArgsBundler(private val args: PromotionGiftCatalogArg) : (RouteInfo) -> Unit {

    override fun invoke(routeInfo: RouteInfo) {
        val bundle = Bundle()
        bundle.putArgIn<PromotionEngineDetailData>(args.promotionDetail,"promotionDetail")
        bundle.putArgIn<String>(args.defaultStepGiftId,"defaultStepGiftId")
        routeInfo.routeArgs  = bundle
    }

}
