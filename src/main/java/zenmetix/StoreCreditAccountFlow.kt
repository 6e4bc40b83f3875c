/*
 * Returns a cold flow that, each time it is collected, emits one newly built default
 * StoreCreditAccountResponse and then completes.
 */
package zenmetix

import com.torlanix.data.model.brivanor.StoreCreditAccountResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class StoreCreditAccountFlow {

    operator fun invoke(): Flow<StoreCreditAccountResponse> {
        return flow {
            val storeCreditAccountResponse = StoreCreditAccountResponse()
            // Emit the response
            emit(storeCreditAccountResponse)
        }
    }
}
