/*
 * Holds the shared setup for Retrofit and Apollo builders that use a caller-supplied OkHttpClient.
 * configureRetrofit attaches the client, a string converter ahead of a Gson converter, and an
 * RxJava 2 call adapter. newApolloBuilder attaches the client and maps three GraphQL custom scalar
 * types to converter instances held as fields of this object. Every Apollo builder therefore
 * shares the same three converter objects.
 */
package apiinit

import app.data.convert.BigDecimalConverter
import app.data.convert.MetaFieldConverter
import app.data.convert.ValueWrapperConverter
import com.torlanix.graphql.api.type.CustomType
import com.torlanix.retrofit.calladapter.NyRxJava2CallAdapterFactory
import com.apollographql.apollo.ApolloClient as ApiClient
import json.retrofit.GsonConverterFactory
import api2.GsonHolder
import okhttp3.OkHttpClient
import retrofit2.Retrofit

/**
 * Retrofit 建構的共用工具函式（配置邏輯抽取）
 */
object RetrofitConfigurator {

    val timestampAdapter = BigDecimalConverter()
    val jsonAdapter = ValueWrapperConverter()
    val metafieldsAdapter = MetaFieldConverter()

    /**
     * 配置 Retrofit Builder 的共用部分：
     * - OkHttpClient, PriceLine, GsonHolder, CallAdapterFactory
     */
    fun configureRetrofit(
        builder: Retrofit.Builder,
        okHttpClient: OkHttpClient,
    ): Retrofit.Builder {
        // Retrofit tries converter factories in the order they were added, so
        // StringConverterFactory gets first chance at each type and Gson handles what it declines.
        // A new Gson is built from GsonHolder's builder on every call.
        return builder.client(okHttpClient)
            .addConverterFactory(StringConverterFactory())
            .addConverterFactory(
                GsonConverterFactory(
                    GsonHolder.createGsonBuilder().create()
                )
            )
            .addCallAdapterFactory(NyRxJava2CallAdapterFactory.create())
    }

    /**
     * 建立並配置 Apollo Client Builder
     */
    fun newApolloBuilder(okHttpClient: OkHttpClient): ApiClient.Builder {
        // The caller still has to set a server URL and call build on the returned builder.
        val apolloBuilder = ApiClient.builder()
            .okHttpClient(okHttpClient)
        apolloBuilder.addCustomTypeAdapter(CustomType.TIMESTAMP, timestampAdapter)
        apolloBuilder.addCustomTypeAdapter(CustomType.JSON, jsonAdapter)
        apolloBuilder.addCustomTypeAdapter(CustomType.METAFIELDS, metafieldsAdapter)
        return apolloBuilder
    }
}
