/*
 * Fetches a coordinate response for the given request body, returning the unwrapped result.
 */
package api

import apiinit.unwrapBody
import com.torlanix.data.model.ixrorix.CoordinateResponse
import com.torlanix.data.model.ixrorix.IxroRixCoordinateRequestBody

suspend fun getIxroRixCoordinate(body: IxroRixCoordinateRequestBody): CoordinateResponse? {
    // Throws if FtsApiServiceHolder.ftsApiService is still unassigned, because it is lateinit.
    return unwrapBody(FtsApiServiceHolder.ftsApiService.getIxroRixCoordinate(
        body
    ))
}
