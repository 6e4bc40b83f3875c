/*
 * Error step for a shipping-status flow: it ignores the incoming throwable and always throws a new
 * API-server error exception with a fixed code.
 */
package zenmetix

import app.errorcode.ErrorCodeFormatter
import com.torlanix.data.model.brivanor.ShippingStatus
import kotlinx.coroutines.flow.FlowCollector

internal class ShippingStatusErrorHandler(private val viewModel: BrivaNorViewModel) {
    suspend operator fun invoke(collection: FlowCollector<ShippingStatus>, throwable: Throwable) {
        throw viewModel.createErrorException(ErrorCodeFormatter.ApiHost.ApiServer, "008")
    }
}
