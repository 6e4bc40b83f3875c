/*
 * Declares the Retrofit contract for member authentication: phone-number login and registration,
 * sending, resending and confirming verification codes, password reset and change, Facebook, LINE
 * and token-based third-party logins, keep-alive, logout and cellphone update. Retrofit turns each
 * method into an HTTP call. Most methods send HTML form fields, a few send a serialized body or
 * only query parameters. Suspend methods return Response wrappers the caller must check for
 * success, while Flowable methods emit through RxJava. Several endpoints have both a suspend and a
 * Flowable method with the same path and form keys, so either style reaches the same server
 * operation.
 */
package com.torlanix.retrofit.apiservice

import com.torlanix.data.model.apiresponse.ReturnCode
import com.torlanix.data.model.login.CheckPhoneNumberResponse
import com.torlanix.data.model.login.CheckResetPasswordMultiFactorAuthData
import com.torlanix.data.model.login.ConfirmResetPasswordMultiFactorAuthData
import com.torlanix.data.model.login.FbLoginOrRegisterRequestBody
import com.torlanix.data.model.login.LineLoginOrRegisterRequestBody
import com.torlanix.data.model.login.LoginLineConfirmCodeResult
import com.torlanix.data.model.login.LoginLineInfo
import com.torlanix.data.model.login.LoginReturnCode
import com.torlanix.data.model.login.LoginReturnResult
import com.torlanix.data.model.login.LoginThirdPartyReturnCode
import com.torlanix.data.model.login.MultiFactorAuthFieldPostBody
import com.torlanix.data.model.login.PasswordRegexSettingResult
import com.torlanix.data.model.login.SocialLoginRegisterResponse
import com.torlanix.data.model.login.ThirdPartyAuthInfoRoot
import com.torlanix.data.model.multipass.MultiPassData
import io.reactivex.Flowable
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Every path starts with a slash, so Retrofit resolves it against the host of the base URL and
 * drops any path the base URL carries. Suspend methods return a Response even on HTTP error codes
 * and throw only on transport or conversion failure. Flowable methods need an RxJava 2 call
 * adapter registered on the Retrofit instance.
 */
interface LoginApiService {
    /**
     * Social login or register
     * POST /webapi/AuthV5/SocialLoginOrRegister
     */
    @POST("/webapi/AuthV5/SocialLoginOrRegister")
    suspend fun socialLoginOrRegister(
        @Header("ny-idempotency-key") guid: String,
        @Header("n1-shop-id") shopId: String,
        @Body fbLoginOrRegisterRequestBody: FbLoginOrRegisterRequestBody
    ): Response<SocialLoginRegisterResponse>

    /**
     * Overload of the method above with the same endpoint and headers; Kotlin picks it when the
     * body argument is a LineLoginOrRegisterRequestBody, and the converter serializes that type
     * instead. Both headers are non-null Strings, so every request carries them.
     */
    @POST("/webapi/AuthV5/SocialLoginOrRegister")
    suspend fun socialLoginOrRegister(
        @Header("ny-idempotency-key") guid: String,
        @Header("n1-shop-id") shopId: String,
        @Body lineLoginOrRegisterRequestBody: LineLoginOrRegisterRequestBody
    ): Response<SocialLoginRegisterResponse>

    @FormUrlEncoded
    @POST("/WebAPI/AuthV4/SendVerifyCode")
    suspend fun sendVerifyCode(
        @Field("shopId") shopId: Int,
        @Field("countryCode") countryCode: String,
        @Field("countryProfileId") countryProfileId: Int,
        @Field("cellPhone") cellPhone: String,
        @Field("reCaptchaToken") reCaptchaToken: String
    ): Response<LoginReturnCode>

    @FormUrlEncoded
    @POST("/WebAPI/AuthV3/LoginNineYiMember")
    suspend fun loginTorlaNixMember(
        @Field("countryCode") countryCode: String,
        @Field("countryProfileId") countryProfileId: Int,
        @Field("cellPhone") cellPhone: String,
        @Field("shopId") shopId: Int,
        @Field("password") password: String,
        @Field("source") source: String,
        @Field("device") device: String,
        @Field("appVer") appVer: String,
        @Field("reCaptchaToken") reCaptchaToken: String,
        @Field("locationId") locationId: Int?,
        @Field("locationEmployeeId") empId: Int?,
        @Field("linkClickedTime") clickDate: String,
        @Field("appRefereeSourceTypeDef") typeDef: String,
    ): Response<LoginReturnCode>

    /**
     * The LINE access token travels as accessToken alongside the phone fields, and targetPageType
     * is forwarded unchanged. This call returns LoginReturnResult, not the LoginReturnCode used by
     * the AuthV3 create-request calls.
     */
    @FormUrlEncoded
    @POST("/webapi/AuthV4/CreateLineMemberRegisterRequest")
    suspend fun createLineMemberRegisterRequest(
        @Field("countryCode") countryCode: String,
        @Field("countryProfileId") countryProfileId: Int,
        @Field("cellPhone") cellPhone: String,
        @Field("shopId") shopId: Int,
        @Field("accessToken") accessToken: String,
        @Field("targetPageType") targetPageType: String,
    ): Response<LoginReturnResult>

    /**
     * The identity and loginType parameters are sent as memberIdentity and memberType. Only the
     * shop, identity and type are posted, with no phone fields.
     */
    @FormUrlEncoded
    @POST("/WebAPI/AuthV4/GetMemberRegisterStatus")
    suspend fun getMemberRegisterStatus(
        @Field("shopId") shopId: Int,
        @Field("memberIdentity") identity: String,
        @Field("memberType") loginType: String
    ): Response<LoginReturnResult>

    /**
     * Plain GET with no body: shopId is appended to the URL, so shopId = 12 yields ?shopId=12.
     */
    @GET("/webapi/Line/GetLineOAChannelInfo")
    suspend fun getLineOAChannelInfo(
        @Query("shopId") shopId: Int
    ): Response<LoginLineInfo>

    /**
     * Boolean isOptIn is sent as the text true or false. The last four parameters are nullable
     * here, so any left null is dropped from the form rather than sent empty. In
     * loginTorlaNixMember, by contrast, clickDate and typeDef are required.
     */
    @FormUrlEncoded
    @POST("/WebAPI/AuthV4/ConfirmLineMemberVerifyCode")
    suspend fun confirmLineMemberVerifyCode(
        @Field("countryCode") countryCode: String,
        @Field("countryProfileId") countryProfileId: Int,
        @Field("cellPhone") cellPhone: String,
        @Field("shopId") shopId: Int,
        @Field("code") code: String,
        @Field("source") source: String,
        @Field("device") device: String,
        @Field("targetPageType") targetPageType: String,
        @Field("appVer") appVer: String,
        @Field("isOptIn") isOptIn: Boolean,
        @Field("locationId") locationId: Int?,
        @Field("locationEmployeeId") empId: Int?,
        @Field("linkClickedTime") clickDate: String?,
        @Field("appRefereeSourceTypeDef") typeDef: String?,
    ): Response<LoginLineConfirmCodeResult>

    /**
     * POST with no body annotation and no form encoding: both values go into the URL query string
     * as cellPhone and aliasCode.
     */
    @POST("/webapi/AuthV4/IsValidNumber")
    suspend fun checkPhoneNumber(
        @Query("cellPhone") cellPhone: String,
        @Query("aliasCode") aliasCode: String
    ): Response<CheckPhoneNumberResponse>

    /**
     * Suspend twin of resendVerifyCode further down, with the same path, keys and order, returning
     * Response instead of Flowable. memberType and verifyType are free strings passed through
     * unchanged.
     */
    @FormUrlEncoded
    @POST("/WebAPI/AuthV3/ResendVerifyCode")
    suspend fun resendVerifyCodeKt(
        @Field("countryCode") countryCode: String,
        @Field("countryProfileId") countryProfileId: Int,
        @Field("cellPhone") cellPhone: String,
        @Field("shopId") shopId: Int,
        @Field("memberType") memberType: String,
        @Field("verifyType") verifyType: String,
        @Field("source") source: String,
        @Field("device") device: String,
        @Field("reCaptchaToken") reCaptchaToken: String,
    ): Response<LoginReturnCode>

    /**
     * Suspend twin of resendVerifyCodeUseVoice; unlike the text resend it sends no source, device
     * or reCaptchaToken.
     */
    @FormUrlEncoded
    @POST("/WebAPI/AuthV4/ResendVerifyCodeUseVoice")
    suspend fun resendVerifyCodeUseVoiceKt(
        @Field("countryCode") countryCode: String,
        @Field("countryProfileId") countryProfileId: Int,
        @Field("cellPhone") cellPhone: String,
        @Field("shopId") shopId: Int,
        @Field("memberType") memberType: String,
        @Field("verifyType") verifyType: String
    ): Response<LoginReturnCode>

    @FormUrlEncoded
    @POST("/webapi/AuthV5/SetPassword")
    suspend fun setPasswordFromBindPhoneFlow(
        @Field("countryCode") countryCode: String,
        @Field("countryProfileId") countryProfileId: Int,
        @Field("cellPhone") cellPhone: String,
        @Field("shopId") shopId: Int,
        @Field("password") password: String,
        @Field("source") source: String,
        @Field("device") device: String,
        @Field("appVer") appVer: String,
        @Field("isOptIn") isOptIn: Boolean,
        @Query("isAppPushProfile") isEnableAppPush: Boolean?,
        @Query("isEnableEDM") isEnableEmail: Boolean?,
        @Query("isEnableEdmSMS") isEnableSms: Boolean?,
        @Field("locationId") locationId: Int?,
        @Field("locationEmployeeId") empId: Int?,
        @Field("linkClickedTime") clickDate: String,
        @Field("appRefereeSourceTypeDef") typeDef: String
    ): Response<LoginReturnCode>

    /**
     * Form keys here are capitalized (ShopId, DeviceGuid, DeviceType) and are sent exactly as
     * written, unlike the lower-case shopId used elsewhere.
     */
    @FormUrlEncoded
    @POST("/webapi/authv4/getMultipassToken")
    suspend fun getMultiPassToken(
        @Field("ShopId") shopId: Int,
        @Field("DeviceGuid") guid: String,
        @Field("DeviceType") deviceType: String
    ): Response<MultiPassData>

    /**
     * GET keyed only by shopId in the query string; this declaration adds no body or headers.
     */
    @GET("/webapi/MemberLogin/GetPasswordRegexSetting")
    suspend fun getPasswordRegexSetting(
        @Query("shopId") shopId: Int,
    ): Response<PasswordRegexSettingResult>

    /**
     * Takes no arguments, so the declaration produces a bare GET to the path with no query, body
     * or headers of its own.
     */
    @GET("/webapi/AuthV4/KeepAlive")
    suspend fun keepSessionAlive(): Response<LoginReturnCode>

    /**
     * Not form-encoded: the MultiFactorAuthFieldPostBody object is serialized by the Retrofit
     * instance's converter and becomes the entire request body.
     */
    @POST("/webapi/AuthV4/ConfirmResetPasswordMultiFactorAuth")
    suspend fun confirmResetPasswordMultiFactorAuth(
        @Body multiFactorAuthFieldPostBody: MultiFactorAuthFieldPostBody
    ): Response<ConfirmResetPasswordMultiFactorAuthData>

    /**
     * Posts only shop and phone fields, with no code or captcha, and decodes
     * CheckResetPasswordMultiFactorAuthData.
     */
    @FormUrlEncoded
    @POST("/webapi/AuthV4/CheckResetPasswordMultiFactorAuth")
    suspend fun checkResetPasswordMultiFactorAuth(
        @Field("shopId") shopId: Int,
        @Field("cellPhone") cellPhone: String,
        @Field("countryCode") countryCode: String,
        @Field("countryProfileId") countryProfileId: Int
    ): Response<CheckResetPasswordMultiFactorAuthData>

    /**
     * The token string is sent under the key token. It is followed by the same location, referral
     * and click fields as loginTorlaNixMember, and null location ids are omitted.
     */
    @FormUrlEncoded
    @POST("/WebAPI/AuthV3/LoginFacebookMember")
    suspend fun loginFacebookMember(
        @Field("token") token: String,
        @Field("shopId") shopId: Int,
        @Field("source") source: String,
        @Field("device") device: String,
        @Field("appVer") appVer: String,
        @Field("locationId") locationId: Int?,
        @Field("locationEmployeeId") empId: Int?,
        @Field("linkClickedTime") clickDate: String,
        @Field("appRefereeSourceTypeDef") typeDef: String,
    ): Response<LoginReturnCode>

    /**
     * The token parameter is sent under the key accessToken, not token as in loginFacebookMember.
     * targetPageType is included, and the call returns LoginReturnResult.
     */
    @FormUrlEncoded
    @POST("/WebAPI/AuthV4/LoginLineMember")
    suspend fun loginLineMember(
        @Field("accessToken") token: String,
        @Field("shopId") shopId: Int,
        @Field("source") source: String,
        @Field("device") device: String,
        @Field("appVer") appVer: String,
        @Field("targetPageType") targetPageType: String,
        @Field("locationId") locationId: Int?,
        @Field("locationEmployeeId") empId: Int?,
        @Field("linkClickedTime") clickDate: String,
        @Field("appRefereeSourceTypeDef") typeDef: String,
    ): Response<LoginReturnResult>

    /**
     * Suspend twin of getThirdpartyMemberRegisterStatusWithToken below; both post the same five
     * fields to the same path and decode LoginThirdPartyReturnCode.
     */
    @FormUrlEncoded
    @POST("/WebAPI/AuthV3/GetThirdpartyMemberRegisterStatusWithToken")
    suspend fun getThirdpartyMemberRegisterStatusWithTokenKt(
        @Field("shopId") shopId: Int,
        @Field("accessToken") accessToken: String,
        @Field("source") source: String,
        @Field("device") device: String,
        @Field("appVer") appVer: String
    ): Response<LoginThirdPartyReturnCode>

    /**
     * Sends an authSessionToken instead of a phone or provider token; the remaining fields mirror
     * loginFacebookMember.
     */
    @FormUrlEncoded
    @POST("/WebAPI/AuthV3/LoginThirdpartyMember")
    suspend fun loginThirdpartyMember(
        @Field("authSessionToken") authSessionToken: String,
        @Field("shopId") shopId: Int,
        @Field("source") source: String,
        @Field("device") device: String,
        @Field("appVer") appVer: String,
        @Field("locationId") locationId: Int?,
        @Field("locationEmployeeId") empId: Int?,
        @Field("linkClickedTime") clickDate: String,
        @Field("appRefereeSourceTypeDef") typeDef: String,
    ): Response<LoginReturnCode>

    /**
     * Sends the caller's string as the content-type header. The response body is decoded as a
     * String, which needs a converter able to produce String.
     */
    @GET("/webapi/Auth/Logout")
    suspend fun logout(
        @Header("content-type") type: String
    ): Response<String>

    /**
     * Needs no phone fields: only the two passwords and shopId are posted as form values.
     */
    @FormUrlEncoded
    @POST("/WebAPI/AuthV3/ChangeNineYiMemberPassword")
    suspend fun changeTorlaNixMemberPassword(
        @Field("oldPassword") oldPassword: String,
        @Field("newPassword") newPassword: String,
        @Field("shopId") shopId: Int
    ): Response<LoginReturnCode>

    /**
     * Posts the code with verifyType and reCaptchaToken. Unlike the LINE and third-party confirm
     * calls, it carries no opt-in, location or referral fields.
     */
    @FormUrlEncoded
    @POST("/WebAPI/AuthV3/ConfirmNineYiMemberVerifyCode")
    suspend fun confirmTorlaNixMemberVerifyCode(
        @Field("countryCode") countryCode: String,
        @Field("countryProfileId") countryProfileId: Int,
        @Field("cellPhone") cellPhone: String,
        @Field("shopId") shopId: Int,
        @Field("code") code: String,
        @Field("verifyType") verifyType: String,
        @Field("source") source: String,
        @Field("device") device: String,
        @Field("reCaptchaToken") reCaptchaToken: String,
    ): Response<LoginReturnCode>

    @FormUrlEncoded
    @POST("/WebAPI/AuthV3/ConfirmFacebookMemberVerifyCode")
    suspend fun confirmFacebookMemberVerifyCode(
        @Field("countryCode") countryCode: String,
        @Field("countryProfileId") countryProfileId: Int,
        @Field("cellPhone") cellPhone: String,
        @Field("shopId") shopId: Int,
        @Field("code") code: String,
        @Field("token") token: String,
        @Field("source") source: String,
        @Field("device") device: String,
        @Field("appVer") appVer: String,
        @Query("isOptIn") isOptIn: Boolean,
        @Query("isAppPushProfile") isEnableAppPush: Boolean?,
        @Query("isEnableEDM") isEnableEmail: Boolean?,
        @Query("isEnableEdmSMS") isEnableSms: Boolean?,
        @Field("locationId") locationId: Int?,
        @Field("locationEmployeeId") empId: Int?,
        @Field("linkClickedTime") clickDate: String?,
        @Field("appRefereeSourceTypeDef") typeDef: String?,
    ): Response<LoginReturnCode>

    /**
     * Like confirmLineMemberVerifyCode, but keyed by authSessionToken and without targetPageType;
     * isOptIn stays in the form body.
     */
    @FormUrlEncoded
    @POST("/WebAPI/AuthV3/ConfirmThirdpartyMemberVerifyCode")
    suspend fun confirmThirdpartyMemberVerifyCode(
        @Field("countryCode") countryCode: String,
        @Field("countryProfileId") countryProfileId: Int,
        @Field("cellPhone") cellPhone: String,
        @Field("shopId") shopId: Int,
        @Field("authSessionToken") authSessionToken: String,
        @Field("code") code: String,
        @Field("source") source: String,
        @Field("device") device: String,
        @Field("appVer") appVer: String,
        @Field("isOptIn") isOptIn: Boolean,
        @Field("locationId") locationId: Int?,
        @Field("locationEmployeeId") empId: Int?,
        @Field("linkClickedTime") clickDate: String?,
        @Field("appRefereeSourceTypeDef") typeDef: String?,
    ): Response<LoginReturnCode>

    /**
     * Posts the Facebook token with the phone fields and returns LoginReturnCode, whereas the LINE
     * variant returns LoginReturnResult.
     */
    @FormUrlEncoded
    @POST("/WebAPI/AuthV3/CreateFacebookMemberRegisterRequest")
    suspend fun createFacebookMemberRegisterRequest(
        @Field("token") token: String,
        @Field("countryCode") countryCode: String,
        @Field("countryProfileId") countryProfileId: Int,
        @Field("cellPhone") cellPhone: String,
        @Field("shopId") shopId: Int,
    ): Response<LoginReturnCode>

    /**
     * Same field and query layout as setPasswordFromBindPhoneFlow, but posted to the AuthV3
     * finish-register path. clickDate and typeDef are non-null, so an empty string still sends the
     * key with no value.
     */
    @FormUrlEncoded
    @POST("/WebAPI/AuthV3/FinishNineYiMemberRegister")
    suspend fun finishTorlaNixMemberRegister(
        @Field("countryCode") countryCode: String,
        @Field("countryProfileId") countryProfileId: Int,
        @Field("cellPhone") cellPhone: String,
        @Field("shopId") shopId: Int,
        @Field("password") password: String,
        @Field("source") source: String,
        @Field("device") device: String,
        @Field("appVer") appVer: String,
        @Field("isOptIn") isOptIn: Boolean,
        @Query("isAppPushProfile") isEnableAppPush: Boolean?,
        @Query("isEnableEDM") isEnableEmail: Boolean?,
        @Query("isEnableEdmSMS") isEnableSms: Boolean?,
        @Field("locationId") locationId: Int?,
        @Field("locationEmployeeId") empId: Int?,
        @Field("linkClickedTime") clickDate: String,
        @Field("appRefereeSourceTypeDef") typeDef: String
    ): Response<LoginReturnCode>

    /**
     * Flowable methods like this one are cold: no request goes out until something subscribes, and
     * each new subscription sends the request again.
     */
    @FormUrlEncoded
    @POST("/WebAPI/AuthV3/CreateNineYiMemberRegisterRequest")
    fun createTorlaNixMemberRegisterRequest(
        @Field("countryCode") countryCode: String,
        @Field("countryProfileId") countryProfileId: Int,
        @Field("cellPhone") cellPhone: String,
        @Field("shopId") shopId: Int,
        @Field("reCaptchaToken") reCaptchaToken: String
    ): Flowable<LoginReturnCode>

    /**
     * Flowable twin of resendVerifyCodeUseVoiceKt, with identical keys and path.
     */
    @FormUrlEncoded
    @POST("/WebAPI/AuthV4/ResendVerifyCodeUseVoice")
    fun resendVerifyCodeUseVoice(
        @Field("countryCode") countryCode: String,
        @Field("countryProfileId") countryProfileId: Int,
        @Field("cellPhone") cellPhone: String,
        @Field("shopId") shopId: Int,
        @Field("memberType") memberType: String,
        @Field("verifyType") verifyType: String
    ): Flowable<LoginReturnCode>

    /**
     * Reset-password request by phone with source, device and reCaptchaToken; the matching finish
     * calls further down add password, appVer and referral fields.
     */
    @FormUrlEncoded
    @POST("/WebAPI/AuthV3/CreateNineYiMemberResetPasswordRequest")
    fun createTorlaNixMemberResetPasswordRequest(
        @Field("countryCode") countryCode: String,
        @Field("countryProfileId") countryProfileId: Int,
        @Field("cellPhone") cellPhone: String,
        @Field("shopId") shopId: Int,
        @Field("source") source: String,
        @Field("device") device: String,
        @Field("reCaptchaToken") reCaptchaToken: String,
    ): Flowable<LoginReturnCode>

    /**
     * Returns the generic ReturnCode type rather than LoginReturnCode, so its result is read
     * differently from the other create-request calls.
     */
    @FormUrlEncoded
    @POST("/WebAPI/AuthV3/CreateThirdpartyMemberRegisterRequest")
    fun createThirdpartyMemberRegisterRequest(
        @Field("authSessionToken") authSessionToken: String,
        @Field("countryCode") countryCode: String,
        @Field("countryProfileId") countryProfileId: Int,
        @Field("cellPhone") cellPhone: String,
        @Field("shopId") shopId: Int
    ): Flowable<ReturnCode>

    /**
     * Flowable twin of resendVerifyCodeKt; both post the same nine keys to
     * /WebAPI/AuthV3/ResendVerifyCode.
     */
    @FormUrlEncoded
    @POST("/WebAPI/AuthV3/ResendVerifyCode")
    fun resendVerifyCode(
        @Field("countryCode") countryCode: String,
        @Field("countryProfileId") countryProfileId: Int,
        @Field("cellPhone") cellPhone: String,
        @Field("shopId") shopId: Int,
        @Field("memberType") memberType: String,
        @Field("verifyType") verifyType: String,
        @Field("source") source: String,
        @Field("device") device: String,
        @Field("reCaptchaToken") reCaptchaToken: String,
    ): Flowable<LoginReturnCode>

    /**
     * Flowable twin of finishTorlaNixMemberResetPasswordKt. The parameter order differs between the
     * two, with password and shopId swapped, but the form keys are identical, so positional
     * callers must take care.
     */
    @FormUrlEncoded
    @POST("/WebAPI/AuthV3/FinishNineYiMemberResetPassword")
    fun finishTorlaNixMemberResetPassword(
        @Field("countryCode") countryCode: String,
        @Field("countryProfileId") countryProfileId: Int,
        @Field("cellPhone") cellPhone: String,
        @Field("shopId") shopId: Int,
        @Field("password") password: String,
        @Field("source") source: String,
        @Field("device") device: String,
        @Field("appVer") appVer: String,
        @Field("locationId") locationId: Int?,
        @Field("locationEmployeeId") empId: Int?,
        @Field("linkClickedTime") clickDate: String,
        @Field("appRefereeSourceTypeDef") typeDef: String
    ): Flowable<LoginReturnCode>

    /**
     * Null locationId or empId values are left out of the form, while clickDate and typeDef must
     * be non-null and are always sent.
     */
    @FormUrlEncoded
    @POST("/WebAPI/AuthV3/FinishNineYiMemberResetPassword")
    suspend fun finishTorlaNixMemberResetPasswordKt(
        @Field("countryCode") countryCode: String,
        @Field("countryProfileId") countryProfileId: Int,
        @Field("cellPhone") cellPhone: String,
        @Field("password") password: String,
        @Field("shopId") shopId: Int,
        @Field("source") source: String,
        @Field("device") device: String,
        @Field("appVer") appVer: String,
        @Field("locationId") locationId: Int?,
        @Field("locationEmployeeId") empId: Int?,
        @Field("linkClickedTime") clickDate: String,
        @Field("appRefereeSourceTypeDef") typeDef: String,
    ): Response<LoginReturnCode>

    /**
     * countryProfileId is typed String here, not Int as elsewhere, so callers must convert before
     * calling; form values are text on the wire either way.
     */
    @FormUrlEncoded
    @POST("/WebAPI/AuthV3/GetNineYiMemberRegisterStatus")
    fun getTorlaNixMemberRegisterStatus(
        @Field("shopId") shopId: Int,
        @Field("countryCode") countryCode: String,
        @Field("countryProfileId") countryProfileId: String,
        @Field("cellPhone") cellPhone: String,
        @Field("source") source: String,
        @Field("device") device: String,
        @Field("reCaptchaToken") reCaptchaToken: String,
    ): Flowable<LoginReturnCode>

    /**
     * Posts only the Facebook token and shopId.
     */
    @FormUrlEncoded
    @POST("/WebAPI/AuthV3/GetFacebookMemberRegisterStatus")
    fun getFacebookMemberRegisterStatus(
        @Field("token") token: String,
        @Field("shopId") shopId: Int,
        ): Flowable<LoginReturnCode>

    /**
     * Flowable twin of getThirdpartyMemberRegisterStatusWithTokenKt above.
     */
    @FormUrlEncoded
    @POST("/WebAPI/AuthV3/GetThirdpartyMemberRegisterStatusWithToken")
    fun getThirdpartyMemberRegisterStatusWithToken(
        @Field("shopId") shopId: Int,
        @Field("accessToken") accessToken: String,
        @Field("source") source: String,
        @Field("device") device: String,
        @Field("appVer") appVer: String,
    ): Flowable<LoginThirdPartyReturnCode>

    /**
     * Posts loginId and password as form fields to a lower-case /webapi path, separate from the
     * WithToken variants.
     */
    @FormUrlEncoded
    @POST("/webapi/AuthV3/GetThirdpartyMemberRegisterStatus")
    fun getThirdpartyMemberRegisterStatus(
        @Field("loginId") loginId: String,
        @Field("password") password: String,
        @Field("shopId") shopId: Int,
    ): Flowable<LoginThirdPartyReturnCode>

    /**
     * Sends deepLinkScheme with device and shopId; the result is decoded as
     * ThirdPartyAuthInfoRoot.
     */
    @FormUrlEncoded
    @POST("/WebAPI/AuthV3/GetShopThirdpartyAuthInfo")
    fun getShopThirdpartyAuthInfo(
        @Field("shopId") shopId: Int,
        @Field("device") device: String,
        @Field("deepLinkScheme") deepLinkScheme: String,
    ): Flowable<ThirdPartyAuthInfoRoot>

    /**
     * Posts only verifyType, with no shop or phone field.
     */
    @FormUrlEncoded
    @POST("/WebAPI/AuthV3/GetPhoneDialVerifyStatus")
    fun getPhoneDialVerifyStatus(
        @Field("verifyType") verifyType: String
    ): Flowable<LoginReturnCode>

    /**
     * The capitalized form keys AliasCode and CellPhone are sent as written, whereas
     * checkPhoneNumber sends lower-case aliasCode and cellPhone in the URL.
     */
    @FormUrlEncoded
    @POST("/webapi/VipMember/UpdateMemberCellphone")
    suspend fun updateMemberCellphone(
        @Field("AliasCode") aliasCode: String,
        @Field("CellPhone") cellPhone: String
    ): Response<LoginReturnCode>
}
