/*
 * On each collection, requests the member's OpenCard present validation and emits that single
 * result.
 */
package zenmetix

import api.WebApiClient
import com.torlanix.data.model.brivanor.presentvalidation.RequestPresentType
import kotlinx.coroutines.flow.flow

fun getOpenCardValidation(memberId: Int) = flow {
    emit(
        WebApiClient.getMemberPresentValidation2(
            memberId,
            RequestPresentType.OpenCard.value
        )
    )
}
