package app.wallet.ui

import com.garravio.sdk.wallet.WalletApi
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import retrofit2.create

/**
 * Builds the Retrofit client for the wallet API; the API proxy is created lazily on first use.
 */
class WalletApiClient(
    domain: String,
    publishableKey: String,
    locale: String
) {
    /**
     * retrofit is declared below but read only inside the lazy block, after construction has
     * finished.
     */
    val apiLazy: Lazy<WalletApi> = lazy { retrofit.create<WalletApi>() }
    val api: WalletApi get() = apiLazy.value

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
