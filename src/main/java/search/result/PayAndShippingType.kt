/*
 * Lists the pay-type and shipping-type options offered by the search filter.
 */
package search.result

data class PayAndShippingType(
    val payTypeList: List<TypeForSearch>,
    val shippingTypeList: List<TypeForSearch>
)
