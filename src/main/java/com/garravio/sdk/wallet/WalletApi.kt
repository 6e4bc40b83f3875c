/*
 * Declares the wallet backend's HTTP endpoints for Retrofit as suspend functions. Each returns a
 * Response wrapper, so callers read the status code and body themselves instead of getting an
 * exception for a non-2xx reply. The login, settings, theme and pending-payment calls take no
 * access token, while every users/{user-uuid} call takes the token in the N1-ACCESS-TOKEN header
 * and the user uuid as a path segment. Calls that create payments, payment codes or stored values
 * also carry an N1-IDEMPOTENCY-KEY header.
 */
package com.garravio.sdk.wallet

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Paths have no leading slash, so Retrofit resolves each one relative to the base URL of the
 * instance that builds this interface and keeps any path prefix of that base URL.
 */
interface WalletApi {
    @POST("login-intents")
    suspend fun startLoginIntent(@Body body: DuplicateLoginData): Response<LoginIntentData>

    /**
     * The intent id fills the {login-intent-id} segment. Retrofit URL-encodes path values, so the
     * id is sent as one segment even if it contains reserved characters.
     */
    @POST("login-intents/{login-intent-id}")
    suspend fun submitLoginIntent(
        @Path("login-intent-id") intentId: String, @Body body: VerifyCode
    ): Response<MultipassData>

    @POST("users/multipass-login")
    suspend fun multipassLogin(@Body body: LoginData): Response<MultipassData>

    @GET("settings")
    suspend fun getSettings(): Response<WalletConfig>

    @GET("theme")
    suspend fun getTheme(): Response<ThemeData>

    @GET("pending-payments")
    suspend fun getPendingPayments(
        @Query("code") code: String
    ): Response<PendingPayment>

    /**
     * The token is passed on every call, so each method uses whatever token the caller holds at
     * that moment.
     */
    @GET("users/{user-uuid}")
    suspend fun getUser(
        @Header("N1-ACCESS-TOKEN") accessToken: String,
        @Path("user-uuid") uuid: String
    ): Response<User>

    @POST("users/{user-uuid}/payment-methods")
    suspend fun addPaymentMethod(
        @Header("N1-ACCESS-TOKEN") accessToken: String,
        @Path("user-uuid") uuid: String,
        @Body payment: PaymentData
    ): Response<PaymentResponse>

    @POST("users/{user-uuid}/payment-methods/{payment-method-id}/set-default")
    suspend fun setDefaultPaymentMethod(
        @Header("N1-ACCESS-TOKEN") accessToken: String,
        @Path("user-uuid") uuid: String,
        @Path("payment-method-id") methodId: String,
        @Body payTypeData: PayTypeRequest
    ): Response<Unit>

    /**
     * payType and amount are nullable because Retrofit drops a query parameter whose value is
     * null, which leaves it out of the URL; scope is always sent.
     */
    @GET("users/{user-uuid}/payment-methods")
    suspend fun listPaymentMethods(
        @Header("N1-ACCESS-TOKEN") accessToken: String,
        @Path("user-uuid") uuid: String,
        @Query("payType") payType: String?,
        @Query("scope") scope: String,
        @Query("amount") amount: String?
    ): Response<PaymentMethodData>

    /**
     * Here the idempotency key is the second parameter, after the token. Both are plain Strings,
     * so swapping them at a call site still compiles.
     */
    @POST("users/{user-uuid}/payment-codes")
    suspend fun createPaymentCode(
        @Header("N1-ACCESS-TOKEN") accessToken: String,
        @Header("N1-IDEMPOTENCY-KEY") idempotentKey: String,
        @Path("user-uuid") uuid: String,
        @Body request: PaymentCodeRequest
    ): Response<TransactionData>

    @GET("users/{user-uuid}/recommendations")
    suspend fun getRecommendations(
        @Header("N1-ACCESS-TOKEN") accessToken: String,
        @Path("user-uuid") uuid: String,
        @Query("transactionType") transactionType: String,
        @Query("source") source: String
    ): Response<RecommendationsData>

    @GET("users/{user-uuid}/payment-methods/{payment-method-id}")
    suspend fun getPaymentMethod(
        @Header("N1-ACCESS-TOKEN") accessToken: String,
        @Path("user-uuid") uuid: String,
        @Path("payment-method-id") methodId: String,
        @Query("amount") amount: String
    ): Response<PaymentMethodDetail>

    /**
     * Here the idempotency key comes first and the access token second, the reverse of
     * createPaymentCode and createStoredValue.
     */
    @POST("users/{user-uuid}/payments")
    suspend fun createPayment(
        @Header("N1-IDEMPOTENCY-KEY") idempotencyKey: String,
        @Header("N1-ACCESS-TOKEN") accessToken: String,
        @Path("user-uuid") uuid: String,
        @Body payment: PayRequest
    ): Response<PayResponse>

    /**
     * Methods declared as Response<Unit> expect no body to use, so success is read from the
     * response status alone.
     */
    @POST("users/{user-uuid}/verifications")
    suspend fun createVerification(
        @Header("N1-ACCESS-TOKEN") accessToken: String,
        @Path("user-uuid") uuid: String,
        @Body verificationRequest: VerificationRequest
    ): Response<Unit>

    @POST("users/{user-uuid}/verifications/verify")
    suspend fun verifyPasscode(
        @Header("N1-ACCESS-TOKEN") accessToken: String,
        @Path("user-uuid") uuid: String,
        @Body verifyRequest: VerificationCodeRequest
    ): Response<Unit>

    @POST("users/{user-uuid}/transaction-passcodes/request-verification")
    suspend fun requestPasscodeVerification(
        @Header("N1-ACCESS-TOKEN") accessToken: String,
        @Path("user-uuid") uuid: String,
        @Body verificationRequest: VerificationRequest
    ): Response<Unit>

    /**
     * Unlike requestPasscodeVerification and verifyPasscode, which return Response<Unit>, this
     * confirmation returns a GrantResponse body.
     */
    @POST("users/{user-uuid}/transaction-passcodes/confirm-verification")
    suspend fun confirmVerification(
        @Header("N1-ACCESS-TOKEN") accessToken: String,
        @Path("user-uuid") uuid: String,
        @Body verificationRequest: VerificationCodeRequest
    ): Response<GrantResponse>

    @POST("users/{user-uuid}/transaction-passcodes")
    suspend fun createPasscode(
        @Header("N1-ACCESS-TOKEN") accessToken: String,
        @Path("user-uuid") uuid: String,
        @Body passcodeData: PasscodeData
    ): Response<Unit>

    @POST("users/{user-uuid}/grant")
    suspend fun grantVerification(
        @Header("N1-ACCESS-TOKEN") accessToken: String,
        @Path("user-uuid") uuid: String,
        @Body verifyRequest: GrantPasscodeData
    ): Response<GrantResponse>

    @PUT("users/{user-uuid}/transaction-passcodes")
    suspend fun updatePasscode(
        @Header("N1-ACCESS-TOKEN") accessToken: String,
        @Path("user-uuid") uuid: String,
        @Body passcodeData: NewPasscodeData
    ): Response<Unit>

    @PUT("users/{user-uuid}/transaction-passcodes/reset")
    suspend fun resetPasscode(
        @Header("N1-ACCESS-TOKEN") accessToken: String,
        @Path("user-uuid") uuid: String,
        @Body passcodeData: NewPasscodeData
    ): Response<Unit>

    @POST("users/{user-uuid}/stored-values")
    suspend fun createStoredValue(
        @Header("N1-ACCESS-TOKEN") accessToken: String,
        @Header("N1-IDEMPOTENCY-KEY") idempotencyKey: String,
        @Path("user-uuid") uuid: String,
        @Body storedValue: StoredValueRequest
    ): Response<ConfirmResultData>

    @GET("users/{user-uuid}/transactions")
    suspend fun listTransactions(
        @Header("N1-ACCESS-TOKEN") accessToken: String,
        @Path("user-uuid") uuid: String,
        @Query("idType") idType: String,
        @Query("id") id: String
    ): Response<TransactionResponse>

    /**
     * The GrantRequest body is sent with the void call. No response body comes back, so callers
     * check the status to know whether it went through.
     */
    @POST("users/{user-uuid}/payment-methods/{payment-method-id}/void")
    suspend fun voidPaymentMethod(
        @Header("N1-ACCESS-TOKEN") accessToken: String,
        @Path("user-uuid") uuid: String,
        @Path("payment-method-id") methodId: String,
        @Body grant: GrantRequest
    ): Response<Unit>
}
