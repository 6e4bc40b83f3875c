/*
 * Models one shipping option with nullable fields.
 */
package app.salepage

import com.torlanix.data.model.shoppingcart.v4.FeeTypeDef
import com.torlanix.graphql.api.salePage.Android_salePageQuery

data class ShippingType(
    val id: Int?,
    val shippingProfileTypeDef: String?,
    val displayString: String?,
    val feeTypeDef: FeeTypeDef?
) {

    /**
     * Builds the option from a sale page GraphQL shipping entry, copying id, profile type and
     * display text directly and converting the fee type through FeeTypeDef.from.
     */
    constructor(
        shippingTypeList: Android_salePageQuery.ShippingTypeList
    ) : this(
        id = shippingTypeList.id,
        shippingProfileTypeDef = shippingTypeList.shippingProfileTypeDef,
        displayString = shippingTypeList.displayString,
        feeTypeDef = FeeTypeDef.from(shippingTypeList.feeTypeDef)
    )
}
