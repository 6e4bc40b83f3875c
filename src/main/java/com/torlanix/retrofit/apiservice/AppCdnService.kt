/*
 * Declares Retrofit suspend endpoints that download JSON configuration documents, two keyed by
 * country code and shop and two at fixed paths, each returned as a Response so a non-2xx reply
 * shows up as a status code instead of an exception.
 */
package com.torlanix.retrofit.apiservice

import com.torlanix.data.model.censor.CensorInfo
import com.torlanix.data.model.censor.NonGooglePlay
import com.torlanix.data.model.downloadblocklist.DownloadBlockConfig
import com.torlanix.data.model.externalbrowser.ExternalBrowser
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path

interface AppCdnService {

    /**
     * The leading slash resolves this path from the host root and ignores any path in the base
     * URL, whereas the two fixed-file methods below have no leading slash and resolve under that
     * path.
     */
    @GET("/ConfigFile/{countryCode}/{shopId}/{fileName}")
    suspend fun getCensorInfo(
        @Path("countryCode") countryCode: String,
        @Path("shopId") shopId: String,
        @Path("fileName") fileName: String
    ): Response<CensorInfo>

    @GET("/appgen/{countryCode}/public/non_google_play/{shopId}.json")
    suspend fun getNonGooglePlayInfo(
        @Path("countryCode") countryCode: String,
        @Path("shopId") shopId: Int
    ): Response<NonGooglePlay>

    @GET("ConfigFile/download-blocklist/download-blocklist.json")
    suspend fun getDownloadUrlBlockList(): Response<DownloadBlockConfig>

    @GET("ConfigFile/redirect-whitelist/external-browser.json")
    suspend fun getExternalBrowserList(): Response<ExternalBrowser>
}
