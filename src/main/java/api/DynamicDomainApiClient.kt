/*
 * Holds a dynamic-domain API service and asks it for a country code's outer point.
 */
package api

import apiinit.unwrapBody
import com.torlanix.data.model.brand.OuterPoint
import com.torlanix.retrofit.apiservice.DynamicApiService
import kotlinx.coroutines.ExperimentalCoroutinesApi

object DynamicDomainApiClient {
    /**
     * Must be assigned before getOuterPoint runs, or Kotlin throws
     * UninitializedPropertyAccessException.
     */
    lateinit var dynamicApiService: DynamicApiService

    @ExperimentalCoroutinesApi
    suspend fun getOuterPoint(countryCode: String): OuterPoint {
        return dynamicApiService.getFamilyPoint(countryCode).unwrapBody()
    }

}
