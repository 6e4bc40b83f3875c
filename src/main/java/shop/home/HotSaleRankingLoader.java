/*
 * An RxJava error handler that ignores the Throwable and replies with one made-up hot sale ranking
 * response whose data holds an empty list. The stream then continues with a normal response rather
 * than the error.
 */
package shop.home;

import com.torlanix.base.config.ConfigManager;
import com.torlanix.graphql.api.hotsale.HotSaleRankingListQuery;

import com.apollographql.apollo.api.Response;

import io.reactivex.Flowable;

import java.util.ArrayList;

/**
 * Shop home V2 native handle hot sale ranking list.
 */
public final class HotSaleRankingLoader implements io.reactivex.functions.Function<Throwable, Flowable<Response<HotSaleRankingListQuery.Data>>> {

    /**
     * On error, emits a response carrying an empty hot sale ranking list.
     */
    @Override
    public Flowable<Response<HotSaleRankingListQuery.Data>> apply(Throwable throwable) throws Exception
    {
        // These query arguments only shape the response's operation; nothing in apply executes the
        // query.
        int numberOfRanking = 4;
        String timeScope = "weekly";
        HotSaleRankingListQuery hotSaleRankingListQuery;
        HotSaleRankingListQuery.Companion companion = HotSaleRankingListQuery.Companion;
        {
            // The shop id is read when the error is handled, not when the stream began.
            int shopId = ConfigManager.getShopId();
            hotSaleRankingListQuery = new HotSaleRankingListQuery(shopId, numberOfRanking, timeScope);
        }
        HotSaleRankingListQuery.Data hotSaleRankingListData;
        HotSaleRankingListQuery.Data.Companion dataCompanion = HotSaleRankingListQuery.Data.Companion;
            hotSaleRankingListData = new HotSaleRankingListQuery.Data(new ArrayList());
        Response.Builder<HotSaleRankingListQuery.Data> apiResponseBuilder = Response.builder(hotSaleRankingListQuery);
        apiResponseBuilder.data(hotSaleRankingListData);
        // Flowable.just emits this single response and completes, so every error type yields the
        // same empty-data result.
        return Flowable.just(new Response<>(apiResponseBuilder));
    }
}
