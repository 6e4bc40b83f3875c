/*
 * Fetches text and uploads multipart photos against URLs supplied on each call; @Url replaces the
 * base URL, so the caller must pass the full target address.
 */
package com.torlanix.retrofit.apiservice

import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PartMap
import retrofit2.http.Url

interface AwsS3ApiService {

    @GET
    suspend fun getLocalizationIntroduction(@Url url: String?): Response<String>

    @GET
    suspend fun getStoreDetailIntroductionMulHtml(@Url url: String?): Response<String>

    /**
     * Each map entry is sent as one multipart part named by its key.
     */
    @Multipart
    @POST
    suspend fun uploadPhotoToS3(@Url url: String?, @PartMap map: Map<String, @JvmSuppressWildcards RequestBody>?): Response<ResponseBody>
}
