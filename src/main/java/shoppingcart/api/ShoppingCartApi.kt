package shoppingcart.api

import android.content.Context
import apiinit.ApiUrlProvider
import apiinit.InterceptorFactory
import apiinit.ScalarConverterFactory
import api2.GsonHolder
import app.resources.ResourceProviderHolder
import app.startup3.applyDefaultTransformer
import com.torlanix.base.config.ConfigManager
import com.torlanix.data.model.shoppingcart.AddToShoppingCartRequest
import com.torlanix.data.model.shoppingcart.InsertItemOption
import com.torlanix.data.model.shoppingcart.ProductExtra
import com.torlanix.retrofit.calladapter.NyRxJava2CallAdapterFactory
import com.torlanix.retrofit.shoppingcart.NyShoppingCartApiService
import io.reactivex.Flowable
import json.retrofit.NyGsonConverterFactory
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
     * A single interceptor instance is shared, and it holds no state between calls.
     */
    private val timeoutInterceptor = TimeoutInterceptor()

    /**
     * The service is built on first use, so config and context must already be available by then.
     */
    private val apiService: Lazy<NyShoppingCartApiService> = lazy {
        val apiUrl: String = ApiUrlProvider.getApiUrl()

        val interceptors: MutableList<Interceptor> = mutableListOf()
        // The timeout interceptor comes first, so it applies the per-method timeouts before the
        // factory interceptors run.
        interceptors.add(timeoutInterceptor)

        val isProduction: Boolean = ConfigManager.isProductionEnv()
        val context: Context = ResourceProviderHolder
            .getInstance()
            .provider
            .getContext()

        interceptors += InterceptorFactory
            .createInterceptors(
                context = context,
                isProductionEnv = isProduction,
                isMemberFlag1 = ConfigManager.isMemberFlagOne(),
                addMspHeader = true,
            )

        val client: OkHttpClient = ClientFactory.create(
            configManager = ConfigManager,
            interceptors = interceptors,
            networkInterceptors = InterceptorFactory.createStethoInterceptors(),
        )

        // The scalar converter is added before Gson, so plain-string bodies such as the cart text
        // are not parsed as JSON.
        Retrofit.Builder()
            .baseUrl("https://$apiUrl")
            .client(client)
            .addConverterFactory(ScalarConverterFactory())
            .addConverterFactory(
                NyGsonConverterFactory(GsonHolder.getGsonBuilder().create()),
            )
            .addCallAdapterFactory(
                NyRxJava2CallAdapterFactory.create(),
            )
            .build()
            .create(NyShoppingCartApiService::class.java)
    }

    /**
     * Every call goes through this getter, which builds the service on its first read.
     */
    val Service: NyShoppingCartApiService
        /** @suppress */
        get() = apiService.value

    @JvmStatic
    @JvmOverloads
    fun addToShoppingCartRx(
        itemId: Int,
        salePageId: Long,
        skuId: Long,
        quantity: Int,
        isGift: Boolean,
        shopId: Int,
    ): Flowable<Unit> {
        // The Rx variant always sends an empty SKU string, channel 0 and no extras or insert
        // option.
        return Service.getAddToShoppingCartRx(
            shopId = shopId,
            request = AddToShoppingCartRequest(
                itemId = itemId,
                salePageId = salePageId,
                presentQty = quantity,
                skuId = skuId,
                mainItemSkuStr = "",
                isGift = isGift,
                insertItemOption = null,
                productExtras = null,
                channelId = 0,
            ),
        ).compose()
    }

    /**
     * This variant returns the raw Retrofit response, so callers must check the HTTP status
     * themselves.
     */
    suspend fun addToShoppingCartCoroutine(
        itemId: Int,
        salePageId: Long,
        skuId: Long,
        quantity: Int,
        skuString: String,
        channelId: Int,
        isGift: Boolean,
        shopId: Int,
        insertItemOption: InsertItemOption? = null,
        productExtras: ArrayList<ProductExtra>? = null,
        type: Int = 1,
    ): Response<Unit> {
        return Service.getAddToShoppingCartCoroutine(
            shopId = shopId,
            request = AddToShoppingCartRequest(
                itemId = itemId,
                salePageId = salePageId,
                skuId = skuId,
                presentQty = quantity,
                mainItemSkuStr = skuString,
                channelId = channelId,
                isGift = isGift,
                insertItemOption = insertItemOption,
                productExtras = productExtras,
                Type = type,
            ),
        )
    }

    @JvmStatic
    fun getShoppingCart2(
        shopId: Int,
        appVer: String,
        appId: String?,
        promoCode: String,
        promoCodePoolGroupId: String,
        memberFlag1: Int,
    ): Flowable<String> {
        // The cart comes back as an unparsed string with the default transformer applied.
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
 * This wraps the default transformer so each Rx call above applies it the same way.
 */
private fun <T : Any> Flowable<T>.compose(): Flowable<T> {
    return compose(applyDefaultTransformer())
}
