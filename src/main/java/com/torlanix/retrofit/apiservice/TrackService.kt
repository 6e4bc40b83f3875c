/*
 * Declares one Retrofit GET endpoint whose whole query string comes from a caller-supplied map.
 */
package com.torlanix.retrofit.apiservice

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.QueryMap

interface TrackService {

    @GET("/v2/collect")
    suspend fun collectV2(
        @QueryMap options: Map<String, String>
    ): Response<String>
}
