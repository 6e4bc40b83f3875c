/*
 * Holds the Retrofit services and Apollo clients that callers share, and wraps several REST calls
 * as Flowables. Each lateinit service must be assigned before any method that uses it runs, or
 * Kotlin throws UninitializedPropertyAccessException. Each method forwards its arguments to one
 * service call and applies applyDefaultTransformer to the Flowable that comes back.
 */
package com.torlanix.base.api

import com.torlanix.data.model.apiresponse.ReturnCode
import com.torlanix.data.model.brivanor.VIPMemberDisplaySettings
import com.torlanix.data.model.brivanor.VipMemberItemData
import com.torlanix.data.model.cytero.CyteRoIncludeDetail
import com.torlanix.data.model.login.LoginThirdPartyReturnCode
import com.torlanix.retrofit.apiservice.Api2Service
import com.torlanix.retrofit.apiservice.CdnService
import com.torlanix.retrofit.apiservice.CmsService
import com.torlanix.retrofit.apiservice.CyteRoService
import com.torlanix.retrofit.apiservice.LoginApiService
import com.torlanix.retrofit.apiservice.TrackService
import com.torlanix.retrofit.apiservice.WebApiService
import com.apollographql.apollo.ApolloClient as ApiClient
import io.reactivex.Flowable
import common.applyDefaultTransformer
import kotlin.jvm.JvmStatic
import retrofit2.http.Query

object TorlaNixApiClientV2 {
    lateinit var webApiService: WebApiService
    lateinit var api2Service: Api2Service
    lateinit var cdnService: CdnService
    lateinit var cyteRoService: CyteRoService
    lateinit var loginApiService: LoginApiService
    lateinit var trackService: TrackService
    lateinit var cmsService: CmsService

    @JvmField
    var apiConfig: ApiClient? = null

    @JvmField
    var apiConfigV2: ApiClient? = null

    @JvmField
    var apiConfigCdn: ApiClient? = null

    @JvmField
    var apiConfigV2Cdn: ApiClient? = null

    @JvmStatic
    fun claimAllCoupons(shopId: Int, guid: String, memberId: Int, cyteRoType: String): Flowable<*> {
        return cyteRoService.claimAllCoupon(shopId, guid, "AndroidApp", memberId, cyteRoType).applyDefaultTransformer()
    }

    /**
     * This one reads from the CDN service, not the web API service.
     */
    fun getVipMemberDisplaySettings(shopId: Int): Flowable<VIPMemberDisplaySettings> {
        return cdnService.getVIPMemberDisplaySettings(shopId).applyDefaultTransformer()
    }

    fun createThirdpartyMemberRegisterRequest(
        @Query("authSessionToken") token: String,
        @Query("countryCode") countryCode: String,
        @Query("countryProfileId") countryProfileId: Int,
        @Query("cellPhone") cellPhone: String,
        @Query("shopId") shopId: Int
    ): Flowable<ReturnCode> {
        // The arguments go to the service in declaration order: token, countryCode,
        // countryProfileId, cellPhone, shopId.
        return loginApiService.createThirdpartyMemberRegisterRequest(token, countryCode, countryProfileId, cellPhone, shopId)
            .applyDefaultTransformer()
    }

    fun getCyteRoDetail(@Query("id") cyteroId: Long, slaveId: Long, supportVersion: Int): Flowable<CyteRoIncludeDetail> {
        return cyteRoService.getCyteRoDetail(cyteroId, slaveId, supportVersion).applyDefaultTransformer()
    }

    fun getThirdpartyMemberRegisterStatus(
        @Query("loginId") loginId: String,
        @Query("password") password: String,
        @Query("shopId") shopId: Int
    ): Flowable<LoginThirdPartyReturnCode> {
        return loginApiService.getThirdpartyMemberRegisterStatus(loginId, password, shopId).applyDefaultTransformer()
    }

    /** The member-setting form items for the member card; status is the rule the form is for. */
    fun getVIPMemberItem(
        shopId: Int,
        memberCardId: Long,
        status: Int,
        appVer: String,
        isDropDownListAddress: Boolean,
    ): Flowable<VipMemberItemData> {
        // Forwards all five arguments in declaration order, including the isDropDownListAddress
        // flag.
        return webApiService.getVIPMemberItem(shopId, memberCardId, status, appVer, isDropDownListAddress)
            .applyDefaultTransformer()
    }

    /** The countries with their cities and address forms, as the list the member form zips with its items. */
    fun getCountryCityList(shopId: Int, memberCardId: Long): Flowable<ArrayList<*>> {
        // The identity map only restates the emitted list as ArrayList<*>, so the chain's type
        // matches the declared return type before the transformer is applied.
        return webApiService.getCountryCityList(shopId, memberCardId)
            .map<ArrayList<*>> { it }
            .applyDefaultTransformer()
    }

    /** The default location country (its alias code in Data) for the member's country profile. */
    fun getDefaultLocationCountry(shopId: Int, countryProfileId: String): Flowable<ReturnCode> {
        // countryProfileId is a String here and is passed on as it is.
        return webApiService.getDefaultLocationCountry(shopId, countryProfileId).applyDefaultTransformer()
    }
}
