/*
 * Builds the app's shared HTTP clients at startup and wires a network service for each backend
 * into static holders that the rest of the app reads. initApiServices first creates three OkHttp
 * clients from interceptor lists. Then, for each backend, it builds a Retrofit instance on a host
 * taken from the config (or a fixed host), creates the service interface and assigns that one
 * instance to the legacy singleton, the V2 object and usually a per-feature holder. Where
 * tracking, api2 or the app logger is switched off, an Empty* implementation is assigned instead,
 * so those holders are filled either way.
 */
package apiinit

import android.content.Context
import api.AppCdnServiceHolder
import api.AppLoggerHolder
import api.CouponApi
import api.DynamicDomainApiClient
import api.FtsApiServiceHolder
import api.GraphQLApiClient
import api.LoginApiProvider
import api.O2oCouponApi
import api.TrackServiceHolder
import api.WebApiClient
import com.torlanix.base.api.AwsS3ApiClient
import com.torlanix.base.api.TorlaNixApiClientV2
import com.torlanix.base.config.AppConfig
import com.torlanix.base.config.ConfigManager
import com.torlanix.base.facebook.FacebookApiService
import com.torlanix.retrofit.TorlaNixApiClient
import com.torlanix.retrofit.apiservice.Api2Service
import com.torlanix.retrofit.apiservice.AppCdnService
import com.torlanix.retrofit.apiservice.AppLoggerService
import com.torlanix.retrofit.apiservice.AwsS3ApiService
import com.torlanix.retrofit.apiservice.CmsService
import com.torlanix.retrofit.apiservice.DynamicApiService
import com.torlanix.retrofit.apiservice.CyteRoService
import com.torlanix.retrofit.apiservice.CyteRoServiceKt
import com.torlanix.retrofit.apiservice.FtsApiService
import com.torlanix.retrofit.apiservice.LoginApiService
import com.torlanix.retrofit.apiservice.TrackService
import com.torlanix.retrofit.apiservice.WebApiService
import com.torlanix.retrofit.apiservice.WebApiServiceKt
import coupon.api.EmptyApi2Service
import coupon.api.EmptyAppLoggerService
import app.interceptor.AuthCookieInterceptor
import facebookapi.FacebookServiceHolder
import facebooksdk.FacebookManager
import kotlin.jvm.JvmStatic
import apiinit.RetrofitConfigurator.configureRetrofit
import apiinit.RetrofitConfigurator.newApolloBuilder
import net.ralmero.ClientFactory
import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import retrofit2.Retrofit

object ApiClientInitializer {
    /**
     * Built from the interceptor list created with the final flag false; within this file it backs
     * only the S3 service.
     */
    private lateinit var awsS3Client: OkHttpClient
    /**
     * Public and lateinit, so reading it before initApiServices has run throws
     * UninitializedPropertyAccessException; nearly every service below is built on it.
     */
    lateinit var client: OkHttpClient
    /**
     * Backs only the two login services, which need the cookie interceptor added at setup.
     */
    private lateinit var loginClient: OkHttpClient

    @JvmStatic
    fun initApiServices(config: ConfigManager, context: Context) {
        val interceptors = InterceptorFactory.createInterceptors(
            context,
            config.isDebug(),
            config.isStaging(),
            true
        )
        // Same arguments as the list above except the last flag; only the S3 client uses this
        // list.
        val awsInterceptors = InterceptorFactory.createInterceptors(
            context,
            config.isDebug(),
            config.isStaging(),
            false
        )
        val stethoInterceptors = InterceptorFactory.createStethoInterceptors()

        this.client = ClientFactory.create(config, interceptors, stethoInterceptors)
        this.awsS3Client = ClientFactory.create(config, awsInterceptors, stethoInterceptors)

        // ArrayList(...) copies the list, so appending the cookie interceptor leaves
        // stethoInterceptors, still shared by client and awsS3Client, unchanged.
        val loginInterceptors = ArrayList(stethoInterceptors)
        loginInterceptors.add(AuthCookieInterceptor(context))
        // Same first list as client, with AuthCookieInterceptor appended to the list passed in the
        // slot the other clients fill with stethoInterceptors.
        this.loginClient = ClientFactory.create(config, interceptors, loginInterceptors)

        val isTrackServiceEnabled = AppConfig.appSetting.isTrackingEnabled()
        val trackServerDomain = config.trackServerDomain
        val trackService = if (isTrackServiceEnabled) {
            configureRetrofit(
                Retrofit.Builder().baseUrl("https://$trackServerDomain"),
                this.client
            ).build().create(TrackService::class.java)
        } else {
            EmptyTrackService()
        }

        // All three tracking holders get the same instance, so the real and empty variants switch
        // together.
        val ninApiV1 = TorlaNixApiClient.getInstance()
        ninApiV1.trackService = trackService
        TorlaNixApiClientV2.trackService = trackService
        TrackServiceHolder.trackService = trackService


        val webServerDomain = config.getWebServer2()
        val webApiServiceV3 = configureRetrofit(
            Retrofit.Builder().baseUrl("https://$webServerDomain"),
            this.client
        ).build().create(WebApiService::class.java)
        // Same host and client as the V3 service but a different interface; V3 goes to the two
        // legacy holders and V4 only to WebApiClient.
        val webApiServiceV4 = configureRetrofit(
            Retrofit.Builder().baseUrl("https://$webServerDomain"),
            this.client
        ).build().create(WebApiServiceKt::class.java)
        ninApiV1.webApiService = webApiServiceV3
        TorlaNixApiClientV2.webApiService = webApiServiceV3
        WebApiClient.webApiService = webApiServiceV4

        // cdn service
        CdnApiInitializer.initCdnServices(config.getCdnServer2(), this.client)

        // Dynamic api service
        val dynamicServerDomain = "mean.nothing.domain"
        // The host is a fixed literal here, not read from config.
        val dynamicApiService = configureRetrofit(
            Retrofit.Builder().baseUrl("https://$dynamicServerDomain"),
            this.client
        ).build().create(DynamicApiService::class.java)
        DynamicDomainApiClient.dynamicApiService = dynamicApiService

        // api2 service
        val isApi2Enabled = AppConfig.api2Server.isNotEmpty()
        val api2ServerDomain = config.api2ServerDomain
        // The enable check reads AppConfig.api2Server while the URL uses config.api2ServerDomain.
        // For example, if api2Server is "", EmptyApi2Service is used even when api2ServerDomain is
        // set.
        val api2Service = if (isApi2Enabled) {
            configureRetrofit(
                Retrofit.Builder().baseUrl("https://$api2ServerDomain"),
                this.client
            ).build().create(Api2Service::class.java)
        } else {
            EmptyApi2Service()
        }

        ninApiV1.api2Service = api2Service
        TorlaNixApiClientV2.api2Service = api2Service
        O2oCouponApi.api2Service = api2Service

        // CyteRo service
        val cyteRoServerDomain = config.getCyteRoServer2()
        val cyteRoServiceV3 = configureRetrofit(
            Retrofit.Builder().baseUrl("https://$cyteRoServerDomain"),
            this.client
        ).build().create(CyteRoService::class.java)
        // Built like the web pair: V3 feeds the legacy holders, V4 feeds CouponApi.
        val cyteRoServiceV4 = configureRetrofit(
            Retrofit.Builder().baseUrl("https://$cyteRoServerDomain"),
            this.client
        ).build().create(CyteRoServiceKt::class.java)
        ninApiV1.cyteRoService = cyteRoServiceV3
        TorlaNixApiClientV2.cyteRoService = cyteRoServiceV3
        CouponApi.couponService = cyteRoServiceV4

        // AppCdn service
        val appCdnServerDomain = config.appCdnServerDomain
        val appCdnService = configureRetrofit(
            Retrofit.Builder().baseUrl("https://$appCdnServerDomain"),
            this.client
        ).build().create(AppCdnService::class.java)
        AppCdnServiceHolder.appCdnService = appCdnService

        // Facebook service
        val client = this.client
        FacebookManager.getInstance()
        // Retrofit rejects a base URL whose path does not end in "/", so this one keeps its
        // trailing slash; relative endpoint paths then resolve under the version segment.
        val facebookService = configureRetrofit(
            Retrofit.Builder().baseUrl("https://graph.facebook.com/v18.0/"),
            client
        ).build().create(FacebookApiService::class.java)

        FacebookServiceHolder.instance.service = facebookService

        // CMS service
        val cmsServerDomain = config.cmsServerDomain
        val cmsServiceV3 = configureRetrofit(
            Retrofit.Builder().baseUrl("https://$cmsServerDomain"),
            this.client
        ).build().create(CmsService::class.java)
        // CMS is only given to the two legacy holders.
        ninApiV1.cmsService = cmsServiceV3
        TorlaNixApiClientV2.cmsService = cmsServiceV3

        // Login service
        val webServerDomain2 = config.getWebServer2()
        val loginApiService = configureRetrofit(
            Retrofit.Builder().baseUrl("https://$webServerDomain2"),
            this.loginClient
        ).build().create(LoginApiService::class.java)
        // Built exactly like loginApiService, but as a separate instance that only
        // LoginApiProvider holds.
        val loginApiServicePrivate = configureRetrofit(
            Retrofit.Builder().baseUrl("https://$webServerDomain2"),
            this.loginClient
        ).build().create(LoginApiService::class.java)
        ninApiV1.loginApiService = loginApiService
        TorlaNixApiClientV2.loginApiService = loginApiService
        LoginApiProvider.loginApiService = loginApiServicePrivate

        // GraphQL api service
        val graphQlServerHost = config.graphqlHostName

        // BFF
        val bffClientBuilder = newApolloBuilder(this.client)
        // Four GraphQL clients share this client: the /pythia and /pythia-cdn endpoints, each in a
        // plain form and an automatic persisted-query form.
        bffClientBuilder.serverUrl("https://$graphQlServerHost/pythia/graphql")
        // The plain clients send queries as GET requests.
        bffClientBuilder.useHttpGetMethodForQueries(true)
        val bffClient = bffClientBuilder.build()

        val bffCdnClientBuilder = newApolloBuilder(this.client)
        bffCdnClientBuilder.serverUrl("https://$graphQlServerHost/pythia-cdn/graphql")
        bffCdnClientBuilder.useHttpGetMethodForQueries(true)
        val bffCdnClient = bffCdnClientBuilder.build()

        val bffPersistedQueryClientBuilder = newApolloBuilder(this.client)
        bffPersistedQueryClientBuilder.serverUrl("https://$graphQlServerHost/pythia/graphql")
        // Persisted queries go out as GET, while queries sent in full do not use GET.
        bffPersistedQueryClientBuilder.enableAutoPersistedQueries(true)
        bffPersistedQueryClientBuilder.useHttpGetMethodForPersistedQueries(true)
        bffPersistedQueryClientBuilder.useHttpGetMethodForQueries(false)
        val bffPersistedQueryClient = bffPersistedQueryClientBuilder.build()

        val bffPersistedQueryCdnClientBuilder = newApolloBuilder(this.client)
        bffPersistedQueryCdnClientBuilder.serverUrl("https://$graphQlServerHost/pythia-cdn/graphql")
        bffPersistedQueryCdnClientBuilder.enableAutoPersistedQueries(true)
        bffPersistedQueryCdnClientBuilder.useHttpGetMethodForPersistedQueries(true)
        bffPersistedQueryCdnClientBuilder.useHttpGetMethodForQueries(false)
        val bffPersistedQueryCdnClient = bffPersistedQueryCdnClientBuilder.build()

        // Each GraphQL client goes to three holders under different names:
        // main/apiConfig/bffClient is the plain /pythia client, secondary is plain CDN, alternate
        // is persisted /pythia, and alternateSecondary is persisted CDN.
        ninApiV1.mainApi = bffClient
        ninApiV1.secondaryApi = bffCdnClient
        ninApiV1.alternateMainApi = bffPersistedQueryClient
        ninApiV1.alternateSecondaryApi = bffPersistedQueryCdnClient

        TorlaNixApiClientV2.apiConfig = bffClient
        TorlaNixApiClientV2.apiConfigCdn = bffCdnClient
        TorlaNixApiClientV2.apiConfigV2 = bffPersistedQueryClient
        TorlaNixApiClientV2.apiConfigV2Cdn = bffPersistedQueryCdnClient

        GraphQLApiClient.bffClient = bffClient
        GraphQLApiClient.bffCdnClient = bffCdnClient
        GraphQLApiClient.bffPersistedQueryClient = bffPersistedQueryClient
        GraphQLApiClient.bffPersistedQueryCdnClient = bffPersistedQueryCdnClient

        // AppLogger service
        val remoteConfig = AppConfig.remoteConfig
        val isAppProxyLoggerEnabled = remoteConfig.appProxyLoggerEnabled
        val appLoggerServerDomain = AppConfig.appProxyLoggerDomain
        // Both the remote flag and a non-empty domain are needed; with the flag true and the
        // domain "", EmptyAppLoggerService is used.
        val appLogger = if (isAppProxyLoggerEnabled && !appLoggerServerDomain.isEmpty()) {
            configureRetrofit(
                Retrofit.Builder().baseUrl("https://$appLoggerServerDomain"),
                this.client
            ).build().create(AppLoggerService::class.java)
        } else {
            EmptyAppLoggerService()
        }

        AppLoggerHolder.appLogger = appLogger

        // AWS S3 Api service
        val awsS3ServerAddress = "mean.nothing.domain"
        // Built on awsS3Client rather than client, with a fixed host instead of a configured one.
        val s3ApiService = configureRetrofit(
            Retrofit.Builder().baseUrl("https://$awsS3ServerAddress"),
            this.awsS3Client
        ).build().create(AwsS3ApiService::class.java)
        AwsS3ApiClient.awsS3ApiService = s3ApiService

        // Fts server
        val ftsServerDomain = config.ftsServerDomain
        // Set only on FtsApiServiceHolder.
        val ftsApiService = configureRetrofit(
            Retrofit.Builder().baseUrl("https://$ftsServerDomain"),
            this.client
        ).build().create(FtsApiService::class.java)
        FtsApiServiceHolder.ftsApiService = ftsApiService
    }

}
