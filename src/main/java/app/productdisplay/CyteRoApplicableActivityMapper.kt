/*
 * Turns a CyteRoDetail into a ProductApplicableActivityDetailModel by pairing it with its
 * CyteRoType and a localized tag label. As a function object, it can be passed anywhere a
 * (CyteRoDetail) -> model function is expected. The activity is its Context for looking up
 * strings.
 */
package app.productdisplay

import android.content.Context
import app.shophome.CouponUtils
import app.startup3.R
import com.torlanix.data.model.cytero.CyteRoDetail
import com.torlanix.product.ProductPageActivity
import com.torlanix.product.firstscreen.model.ProductApplicableActivityDetailModel

internal class CyteRoApplicableActivityMapper(
    activity: ProductPageActivity,
) : (CyteRoDetail) -> ProductApplicableActivityDetailModel {

    /**
     * Holds the activity itself, so tag strings come from its resources.
     */
    private val context: Context = activity

    override fun invoke(cyteRo: CyteRoDetail): ProductApplicableActivityDetailModel {
        // This is computed even when the type is Unknown, and the value is passed into the model
        // unchanged.
        val cyteRoType = CyteRoType.fromTypeDef(
            typeDef = cyteRo.TypeDef,
            isOfferBySystem = cyteRo.isOfferBySystem,
        )
        // Shipping coupon discounts get the shipping coupon tag; any other discount type gets the
        // general tag.
        val model = if (CouponUtils.isShippingCouponType(cyteRo.DiscountTypeDef)) {
            ProductApplicableActivityDetailModel(
                cyteRo,
                context.getString(R.string.product_delivery_payment_shipping_coupon_tag),
                cyteRoType,
            )
        } else {
            ProductApplicableActivityDetailModel(
                cyteRo,
                context.getString(R.string.custom_view_tag_cytero),
                cyteRoType,
            )
        }
        return model
    }
}
