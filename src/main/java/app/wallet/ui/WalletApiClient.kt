/*
 * Builds the Retrofit client for the wallet API. An OkHttp client adds the API key and locale and
 * runs an error interceptor, Moshi with custom adapters parses the bodies, and the WalletApi
 * service is created on first use.
 */
package app.wallet.ui

import com.garravio.sdk.wallet.WalletApi
import com.garravio.sdk.wallet.data.bundles.UserBundlesAdapter
import com.garravio.sdk.wallet.data.errorbody.ErrorBodyAdapter
import com.garravio.sdk.wallet.data.paytype.PayResponseAdapter
import com.garravio.sdk.wallet.data.paytype.PayTypeDataAdapter
import com.garravio.sdk.wallet.data.paytype.TransactionResponseAdapter
import com.garravio.sdk.wallet.data.recommend.RecommendationAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import retrofit2.create

/**
 * Reads the wallet responses; the adapters parse the fields whose type depends on the payType or
 * error code, everything else goes through Kotlin reflection.
 */
private val moshi: Moshi = Moshi.Builder()
    .add(ErrorBodyAdapter())
    .add(UserBundlesAdapter())
    .add(PayTypeDataAdapter())
    .add(PayResponseAdapter())
    .add(TransactionResponseAdapter())
    .add(RecommendationAdapter())
    .addLast(KotlinJsonAdapterFactory())
    .build()

class WalletApiClient(
    domain: String,
    publishableKey: String,
    locale: String
) {
    // The lazy block reads retrofit, which is declared below, so api must not be read before
    // construction finishes. The first read builds the service once and caches it.
    val apiLazy: Lazy<WalletApi> = lazy { retrofit.create<WalletApi>() }
    val api: WalletApi get() = apiLazy.value

    // Interceptors run in the order they are added, so the key and locale are attached before
    // ErrorInterceptor sees the call.
    val retrofit: Retrofit = OkHttpClient.Builder()
        .addInterceptor(ApiKeyInterceptor(publishableKey, locale))
        .addInterceptor(ErrorInterceptor())
        .build().let { client ->
            Retrofit.Builder()
                .addConverterFactory(MoshiConverterFactory.create(moshi))
                .baseUrl("${domain}api/wallet/")
                .client(client)
                .build()
        }
}
