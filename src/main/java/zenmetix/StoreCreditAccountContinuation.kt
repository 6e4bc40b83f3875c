package zenmetix

import com.torlanix.data.model.brivanor.StoreCreditAccountResponse
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.FlowCollector
import api.WebApiClient

class StoreCreditAccountContinuation(private val type: Int, private val accountNo: String) {
    suspend operator fun FlowCollector<StoreCreditAccountResponse>.invoke() {
        // Any failure other than cancellation becomes an empty response, so the collector
        // gets exactly one value unless cancelled.
        val storeCreditAccount: StoreCreditAccountResponse = try {
            WebApiClient.getStoreCreditAccount(type, accountNo)
        } catch (ce: CancellationException) {
            throw ce
        } catch (th: Throwable) {
            StoreCreditAccountResponse()
        }
        emit(storeCreditAccount)
    }
}
