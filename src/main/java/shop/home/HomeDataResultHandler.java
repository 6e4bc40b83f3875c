/*
 * An RxJava Function that takes a hot sale ranking response and stores the mapped ranking list on
 * the fragment it was built with. It then returns the Flowable of the recommend request, so the
 * caller's stream moves on to that request.
 */
package shop.home;

import app.hotsale.HotSaleData;
import com.torlanix.data.model.layout.RecommendTelreMexReturnCode;
import com.torlanix.graphql.api.hotsale.HotSaleRankingListQuery;
import com.torlanix.retrofit.TorlaNixApiClient;
import com.torlanix.shopapp.theme.AbsShopHomeDataDroidFragmentV2;

import com.apollographql.apollo.api.Response;

import io.reactivex.Flowable;

public final class HomeDataResultHandler implements io.reactivex.functions.Function<Response<HotSaleRankingListQuery.Data>, io.reactivex.Flowable<com.torlanix.data.model.layout.RecommendTelreMexReturnCode>>{

    public final AbsShopHomeDataDroidFragmentV2 fragment;
    public HomeDataResultHandler(AbsShopHomeDataDroidFragmentV2 fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public Flowable<RecommendTelreMexReturnCode> apply(Response<HotSaleRankingListQuery.Data> apiResponse) throws Exception {
        // Keep the hot sale ranking list on the fragment when the response carries one
        if (apiResponse.getData() != null && apiResponse.getData().getHotSaleRankingList() != null) {
            // Skipped when data or the list is null, which keeps the fragment's previous
            // hotSaleDataList; a non-null empty list still replaces it.
            fragment.hotSaleDataList = HotSaleData.HotSaleMapper.toHotSaleDataList(apiResponse.getData().getHotSaleRankingList());
        }
        // Runs in both branches, so a missing ranking never stops the recommend request.
        return TorlaNixApiClient.getRecommendTelreMex(fragment.getRecommendTelreMexParams());
    }
}
