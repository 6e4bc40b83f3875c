package apiinit

import api.WebApiClient
import com.torlanix.base.api.TorlaNixApiClientV2
import com.torlanix.retrofit.TorlaNixApiClient
import com.torlanix.retrofit.apiservice.CdnService
import com.torlanix.retrofit.apiservice.CdnServiceKt
import apiinit.RetrofitConfigurator.configureRetrofit
import okhttp3.OkHttpClient
import retrofit2.Retrofit

object CdnApiInitializer {
    fun initCdnServices(domain: String, client: OkHttpClient) {
        val cdnService = configureRetrofit(
            Retrofit.Builder().baseUrl("https://$domain"),
            client
        ).build().create(CdnService::class.java)

        val cdnServiceKt = configureRetrofit(
            Retrofit.Builder().baseUrl("https://$domain"),
            client
        ).build().create(CdnServiceKt::class.java)

        // The legacy singleton and the V2 object share one CdnService instance.
        val ninApiV1 = TorlaNixApiClient.getInstance()

        ninApiV1.cdnService = cdnService
        TorlaNixApiClientV2.cdnService = cdnService
        WebApiClient.webCdnService = cdnServiceKt
    }

}
