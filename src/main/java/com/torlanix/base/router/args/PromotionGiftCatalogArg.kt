/*
 * Rebuilds the promotion gift catalog arguments from a Bundle. Both values are read as optional,
 * and this class has no toBundle for writing them back.
 */
package com.torlanix.base.router.args

import android.os.Bundle
import androidx.navigation.NavArgs
import com.torlanix.data.model.promotion.v3.PromotionEngineDetailData
import com.torlanix.nineyirouter.routeargs.getOptionalArg

class PromotionGiftCatalogArg(
    val promotionDetail: PromotionEngineDetailData?,
    val defaultStepGiftId: String,
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PromotionGiftCatalogArg {
            return PromotionGiftCatalogArg(
                promotionDetail = bundle.getOptionalArg("promotionDetail"),
                defaultStepGiftId = bundle.getOptionalArg<String>("defaultStepGiftId") ?: "",
            )
        }
    }
}
