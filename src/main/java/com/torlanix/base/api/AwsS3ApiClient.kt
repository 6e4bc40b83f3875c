/*
 * A thin wrapper over the S3 Retrofit service, and awsS3ApiService must be assigned before any
 * call.
 */
package com.torlanix.base.api

import apiinit.ResponseUtils
import com.torlanix.retrofit.apiservice.AwsS3ApiService
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.PartMap
import retrofit2.http.Url

object AwsS3ApiClient {
    lateinit var awsS3ApiService: AwsS3ApiService

    suspend fun getLocalizationIntroduction(url: String?): String {
        // ResponseUtils.unwrapBody reduces the service response to the String returned here.
        return ResponseUtils.unwrapBody(awsS3ApiService.getLocalizationIntroduction(url))
    }

    suspend fun getStoreDetailIntroductionMulHtml(htmlUrl: String?): String {
        return ResponseUtils.unwrapBody(awsS3ApiService.getStoreDetailIntroductionMulHtml(htmlUrl))
    }

    suspend fun uploadPhoto(@Url url: String?, @PartMap map: Map<String, @JvmSuppressWildcards RequestBody>?): Response<ResponseBody> {
        // Returns the raw Response unchanged, so the caller reads the status and body itself.
        return awsS3ApiService.uploadPhotoToS3(url, map)
    }
}
