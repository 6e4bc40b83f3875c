/*
 * Posts one AgathaRequestBody to the log endpoint with a fixed JSON Content-Type header and
 * returns the raw Response.
 */
package com.torlanix.retrofit.apiservice

import agatha.event.AgathaRequestBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

interface AppLoggerService {

    @Headers("Content-Type:application/json")
    @POST("/agatha/v1/logs")
    suspend fun log(@Body requestBody: AgathaRequestBody): Response<Any?>
}
