package zenmetix

import com.torlanix.data.model.brivanor.StoreCreditAccountResponse
import kotlinx.coroutines.flow.FlowCollector
import api.WebApiClient

class StoreCreditAccountContinuation(private val type: Int, private val accountNo: String) {
    suspend operator fun FlowCollector<StoreCreditAccountResponse>.invoke() {
        // Any failure, cancellation included, becomes an empty response, so the collector always
        // gets exactly one value.
        val storeCreditAccount: StoreCreditAccountResponse = try {
            WebApiClient.getStoreCreditAccount(type, accountNo)
        } catch (th: Throwable) {
            StoreCreditAccountResponse()
        }
        emit(storeCreditAccount)
    }
}
