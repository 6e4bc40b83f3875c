/*
 * Holds one shared instance whose public fields are Apollo GraphQL clients and service interfaces,
 * plus static helpers that wrap calls on them in Flowables. GraphQL queries go through requestMain
 * or requestSecondary, which pick an alternate client when persisted queries are enabled and that
 * client is set. Otherwise they fall back to the primary client and emit nothing if it is null.
 * The other helpers forward their arguments to the matching service and pass the result through
 * FlowableTransformers.apply. No field is assigned here, so each must be set before a helper that
 * uses it is called.
 */
package com.torlanix.retrofit;


import app.startup3.FlowableTransformers;

import rxadapter.RxAdapter;

import com.torlanix.data.model.apirequest.RecommendTelreMexValue;
import com.torlanix.data.model.apiresponse.ReturnCode;
import com.torlanix.data.model.cytero.CyteRoIncludeDetail;
import com.torlanix.data.model.layout.RecommendTelreMexReturnCode;
import com.torlanix.data.model.login.LoginThirdPartyReturnCode;
import com.torlanix.retrofit.apiservice.Api2Service;
import com.torlanix.retrofit.apiservice.CdnService;
import com.torlanix.retrofit.apiservice.CmsService;
import com.torlanix.retrofit.apiservice.CyteRoService;
import com.torlanix.retrofit.apiservice.LoginApiService;
import com.torlanix.retrofit.apiservice.TrackService;
import com.torlanix.retrofit.apiservice.WebApiService;

import com.apollographql.apollo.ApolloClient;

import com.apollographql.apollo.api.Operation;
import com.apollographql.apollo.api.Response;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.LinkedHashMap;
import java.util.Map;

import retrofit2.http.Query;

import com.torlanix.base.config.ConfigManager;

@Deprecated
public class TorlaNixApiClient {

    /**
     * Created eagerly when the class loads; every static helper reads its clients through this one
     * instance.
     */
    public static final TorlaNixApiClient instance = new TorlaNixApiClient();

    /**
     * Two GraphQL client pairs, main and secondary; each alternate is used only when persisted
     * queries are enabled.
     */
    public ApolloClient secondaryApi;
    public ApolloClient alternateSecondaryApi;
    public ApolloClient mainApi;
    public ApolloClient alternateMainApi;
    /**
     * Service interfaces for the non-GraphQL endpoints; the helpers below call them directly, so
     * each must be assigned before its helper runs.
     */
    public Api2Service api2Service;
    public WebApiService webApiService;
    public LoginApiService loginApiService;
    public TrackService trackService;
    public CyteRoService cyteRoService;
    public CmsService cmsService;
    public CdnService cdnService;

    public static TorlaNixApiClient getInstance() {
        return instance;
    }

    public static WebApiService getWebApiService() {
        return instance.webApiService;
    }

    public static LoginApiService getLoginApiService() {
        return instance.loginApiService;
    }

    /**
     * Same as {@link #requestMain}: the direct (non-CDN) BFF client.
     */
    public static <T> Flowable<Response<T>> query(com.apollographql.apollo.api.Query<? extends Operation.Data, T, ? extends Operation.Variables> request) {
        return requestMain(request);
    }

    /**
     * Flattens the request into query parameters: each cid becomes an indexed key, so cidList [12,
     * 34] gives cidList[0]=12 and cidList[1]=34, followed by maxCount, orderBy and startIndex.
     * LinkedHashMap keeps that insertion order.
     */
    public static Flowable<RecommendTelreMexReturnCode> getRecommendTelreMex(RecommendTelreMexValue value) {
        Map<String, String> params = new LinkedHashMap<>();
        for (int i = 0; i < value.cidList.size(); ++i) {
            params.put("cidList[" + i + "]", value.cidList.get(i).toString());
        }
        params.put("maxCount", String.valueOf(value.maxCount));
        // orderby is lowercased before sending, so it must be non-null here.
        params.put("orderBy", String.valueOf(value.orderby.toLowerCase()));
        params.put("startIndex", String.valueOf(value.startIndex));
        // shopId is passed as its own argument, while the map carries everything else.
        return FlowableTransformers.apply(instance.cdnService.getRecommendTelreMex(value.shopId, params));
    }

    // Prefers the alternate client when it is enabled and set up
    public static <T> Flowable<Response<T>> requestMain(com.apollographql.apollo.api.Query<? extends Operation.Data, T, ? extends Operation.Variables> request) {
        if(ConfigManager.isGraphQLPersistedQueryEnabled() && instance.alternateMainApi != null) {
            // The Apollo call is adapted to Rx, subscribed on the io scheduler and delivered on
            // the main thread. It is then turned into a Flowable that buffers every item when the
            // downstream is slow.
            return RxAdapter.adapt(instance.alternateMainApi.query(request))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .toFlowable(BackpressureStrategy.BUFFER);
        }

        // With no primary client the Flowable completes at once with no items, so subscribers get
        // neither data nor an error.
        if(instance.mainApi == null) {
            return Flowable.empty();
        }
        return RxAdapter.adapt(instance.mainApi.query(request))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .toFlowable(BackpressureStrategy.BUFFER);
    }

    public static <T> Flowable<Response<T>> requestSecondary(com.apollographql.apollo.api.Query<? extends Operation.Data, T, ? extends Operation.Variables> request) {

        // Same selection as requestMain, but using the secondary client pair.
        if(ConfigManager.isGraphQLPersistedQueryEnabled() && instance.alternateSecondaryApi != null) {
            return RxAdapter.adapt(instance.alternateSecondaryApi.query(request))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .toFlowable(BackpressureStrategy.BUFFER);
        }
        if(instance.secondaryApi == null) {
            return Flowable.empty();
        }
        return RxAdapter.adapt(instance.secondaryApi.query(request))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .toFlowable(BackpressureStrategy.BUFFER);
    }

    /**
     * The Retrofit annotations are only metadata on this plain static method. The arguments go in
     * order to the login service, with phoneNumber as the cellPhone value.
     */
    public static Flowable<ReturnCode> createThirdpartyMemberRegisterRequest(@Query("authSessionToken") String authSessionToken,
            @Query("countryCode") String countryCode,
            @Query("countryProfileId") int countryProfileId,
            @Query("cellPhone") String phoneNumber,
            @Query("shopId") int shopId) {
        return FlowableTransformers.apply(instance.loginApiService.createThirdpartyMemberRegisterRequest(authSessionToken, countryCode, countryProfileId, phoneNumber, shopId));
    }

    /**
     * Only cyteRoId carries an annotation; all three arguments are forwarded unchanged to the
     * service.
     */
    public static Flowable<CyteRoIncludeDetail> getCyteRoDetail(@Query("id") long cyteRoId,
            long iconsId,
            int shopId) {
        return FlowableTransformers.apply(instance.cyteRoService.getCyteRoDetail(cyteRoId, iconsId, shopId));
    }

    /**
     * Arguments are forwarded in the same order to the login service, and the result passes
     * through FlowableTransformers.apply like the other service helpers.
     */
    public static Flowable<LoginThirdPartyReturnCode> getThirdpartyMemberRegisterStatus(@Query("loginId") String loginId,
            @Query("password") String password,
            @Query("shopId") int shopId) {
        return FlowableTransformers.apply(instance.loginApiService.getThirdpartyMemberRegisterStatus(loginId, password, shopId));
    }
}
