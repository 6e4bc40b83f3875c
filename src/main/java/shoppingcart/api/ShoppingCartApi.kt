/*
 * Builds one lazily created Retrofit service for the shopping-cart endpoints and wraps its calls
 * in small helpers. The first read of Service, apiService or getApiService creates the OkHttp
 * client, with TimeoutInterceptor ahead of the shared interceptors in the list. Every later read
 * gets the same instance. The Rx helpers pass their Flowable through compose, which applies the
 * default transformer. The coroutine helper returns the raw Retrofit response.
 */
package shoppingcart.api

import android.content.Context
import apiinit.ApiUrlProvider
import apiinit.InterceptorFactory
import apiinit.StringConverterFactory
import api2.GsonHolder
import app.resources.ResourceProviderHolder
import common.applyDefaultTransformer
import com.torlanix.base.config.ConfigManager
import com.torlanix.data.model.apiresponse.ReturnCode
import com.torlanix.data.model.shoppingcart.AddToShoppingCartRequest
import com.torlanix.data.model.shoppingcart.InsertItemOption
import com.torlanix.data.model.shoppingcart.RelatedItemGroup
import com.torlanix.retrofit.calladapter.NyRxJava2CallAdapterFactory
import com.torlanix.retrofit.shoppingcart.NyShoppingCartApiService
import io.reactivex.Flowable
import json.retrofit.GsonConverterFactory
import net.ralmero.ClientFactory
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.Response
import retrofit2.Retrofit

/**
 * Api for shopping cart.
 */
object ShoppingCartApi {

    /**
     * One instance serves the whole client; it reads MethodTimeout from each request's Retrofit
     * Invocation tag.
     */
    private val timeoutInterceptor = TimeoutInterceptor()

    /**
     * Kotlin lazy is synchronized by default, so concurrent first reads still build the client
     * once.
     */
    private val serviceLazy: Lazy<NyShoppingCartApiService> = lazy {
        val apiUrl: String = ApiUrlProvider.getApiUrl()

        val interceptors: MutableList<Interceptor> = mutableListOf()
        interceptors.add(timeoutInterceptor)

        val context: Context = ResourceProviderHolder
            .getInstance()
            .provider
            .getContext()

        // Logging follows the debug flag and the activity monitor follows the staging flag.
        interceptors += InterceptorFactory
            .createInterceptors(
                context = context,
                enableLogging = ConfigManager.isDebug(),
                enableActivityMonitor = ConfigManager.isStaging(),
                packageCodeUserAgent = true,
            )

        // The list is copied into an ArrayList for ClientFactory, and Stetho interceptors are
        // passed as network interceptors.
        val client: OkHttpClient = ClientFactory.create(
            config = ConfigManager,
            interceptors = ArrayList(interceptors),
            networkInterceptors = InterceptorFactory.createStethoInterceptors(),
        )

        // The base URL is https plus the host from ApiUrlProvider; the String converter is
        // registered before Gson, and Retrofit tries converters in registration order.
        Retrofit.Builder()
            .baseUrl("https://$apiUrl")
            .client(client)
            .addConverterFactory(StringConverterFactory())
            .addConverterFactory(
                GsonConverterFactory(GsonHolder.getGsonBuilder().create()),
            )
            .addCallAdapterFactory(
                NyRxJava2CallAdapterFactory.create(),
            )
            .build()
            .create(NyShoppingCartApiService::class.java)
    }

    /**
     * Service, apiService and getApiService all return serviceLazy.value, the same instance.
     */
    val Service: NyShoppingCartApiService
        /** @suppress */
        get() = serviceLazy.value

    /** The same service as [Service], under the name the cart screens use. */
    val apiService: NyShoppingCartApiService
        /**
         * JvmName keeps the Java getter named apiService, since getApiService would clash with the
         * JvmStatic method below.
         */
        @JvmName("apiService") get() = serviceLazy.value

    @JvmStatic
    fun getApiService(): NyShoppingCartApiService = serviceLazy.value

    /**
     * shopId goes both as the service's shopId argument and inside the request body, and the
     * result passes through the default transformer.
     */
    @JvmStatic
    fun addToShoppingCartRx(
        shopId: Int,
        salePageId: Long,
        skuId: Long,
        qty: Int,
        isSkuQtyAccumulate: Boolean,
    ): Flowable<ReturnCode> {
        // The Rx variant sends no optional type, insert option or related items.
        return Service.getAddToShoppingCartRx(
            shopId = shopId,
            request = AddToShoppingCartRequest(
                shopId = shopId,
                salePageId = salePageId,
                skuId = skuId,
                qty = qty,
                optionalTypeDef = "",
                optionalTypeId = 0,
                isSkuQtyAccumulate = isSkuQtyAccumulate,
                optionalInfo = null,
                relatedItemGroups = null,
            ),
        ).compose()
    }

    /**
     * This variant returns the raw Retrofit response, so callers must check the HTTP status
     * themselves. optionalTypeDef/optionalTypeId name the kind of purchase (e.g. "PointsPay" and
     * the points-pay pair id); groupKey ties the items of one bundle together.
     */
    suspend fun addToShoppingCartCoroutine(
        shopId: Int,
        salePageId: Long,
        skuId: Long,
        qty: Int,
        optionalTypeDef: String = "",
        optionalTypeId: Int = 0,
        isSkuQtyAccumulate: Boolean = true,
        insertItemOption: InsertItemOption? = null,
        relatedItemGroups: List<RelatedItemGroup>? = null,
        groupKey: Int = 0,
    ): Response<ReturnCode> {
        // This is the only helper that sets groupKey, and here isSkuQtyAccumulate defaults to
        // true.
        return Service.getAddToShoppingCartCoroutine(
            shopId = shopId,
            request = AddToShoppingCartRequest(
                shopId = shopId,
                salePageId = salePageId,
                skuId = skuId,
                qty = qty,
                optionalTypeDef = optionalTypeDef,
                optionalTypeId = optionalTypeId,
                isSkuQtyAccumulate = isSkuQtyAccumulate,
                optionalInfo = insertItemOption,
                relatedItemGroups = relatedItemGroups,
                groupKey = groupKey,
            ),
        )
    }

    /** Sends the edited cart quantities (the cart as JSON) with the default transformer applied. */
    @JvmStatic
    fun updateShoppingCartQty(shoppingCartJson: String): Flowable<ReturnCode> =
        Service.updateShoppingCartQty(shoppingCartJson).compose()

    /**
     * Arguments go to the service by position, so their order must match getShoppingCart's
     * parameters; appId is the only nullable one.
     */
    @JvmStatic
    fun getShoppingCart2(
        shopId: Int,
        appVer: String,
        appId: String?,
        promoCode: String,
        promoCodePoolGroupId: String,
        memberFlag1: Int,
    ): Flowable<String> {
        return Service.getShoppingCart(
            shopId,
            appVer,
            appId,
            promoCode,
            promoCodePoolGroupId,
            memberFlag1,
        ).compose()
    }
}

/**
 * Private extension shared by the Rx helpers that just applies applyDefaultTransformer.
 */
private fun <T : Any> Flowable<T>.compose(): Flowable<T> {
    return this.applyDefaultTransformer()
}
