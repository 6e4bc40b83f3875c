/*
 * Unwraps product list data from a product result, giving it only when the return code matches
 * API0001 and both data and productList are present.
 */
package app.coupon.callback

import com.torlanix.data.model.cytero.CyteRoProductList
import com.torlanix.data.model.cytero.CyteRoProductListReturnCode
import api2.ApiReturnCode

/**
 * Returns [CyteRoProductList] from [CyteRoProductListReturnCode]
 */
internal object CyteRoProductListMapper :
    Function1<CyteRoProductListReturnCode?, CyteRoProductList> {
    override operator fun invoke(result: CyteRoProductListReturnCode?): CyteRoProductList {

        return if (ApiReturnCode.API0001.toString() == result?.returnCode &&
            result.data != null &&
            result.data.productList != null
        ) {
            result.data
        } else {
            // The fallback is an empty product list with a count of zero, used for a null result,
            // another return code, or missing data or productList.
            CyteRoProductList(emptyList(), 0)
        }
    }
}
