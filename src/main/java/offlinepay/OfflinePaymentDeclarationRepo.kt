/*
 * Requests payment info for the current shop and the custom offline payment method.
 */
package offlinepay

import api.WebApiClient
import app.payment2.PaymentMethod2
import com.torlanix.base.config.ConfigManager
import com.torlanix.data.model.shoppingcart.PaymentInfoResponse

internal class OfflinePaymentDeclarationRepo {
    suspend fun getPaymentInfo(): PaymentInfoResponse? {
        val shopId = ConfigManager.getShopId().toString()
        val paymentId = PaymentMethod2.CustomOfflinePayment.value
        val response = WebApiClient.getWebApiService().getPaymentInfo(shopId, paymentId)
        // Null when the call returns no response; otherwise whatever its body holds.
        return response?.body()
    }
}
