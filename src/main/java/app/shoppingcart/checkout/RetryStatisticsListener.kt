/*
 * Replays a return-code error on the fragment when the dialog is clicked, passing the stored code,
 * statistics type, status code and subcode unchanged, whichever button was pressed.
 */
package app.shoppingcart.checkout

import android.content.DialogInterface
import com.torlanix.data.model.apiresponse.ReturnCode
import com.torlanix.module.shoppingcart.ui.checkoutanddelivery.ShoppingCartCheckoutAndDeliveryFragment

class RetryStatisticsListener (
    private val fragment: ShoppingCartCheckoutAndDeliveryFragment,
    private val returnCode: ReturnCode,
    private val statisticsTypeDef: String,
    val statusCode: Int,
    val subCode: Int
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        fragment.onReturnCodeError(returnCode, statisticsTypeDef, statusCode, subCode)
    }
}
