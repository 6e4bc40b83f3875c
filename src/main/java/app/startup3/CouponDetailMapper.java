/*
 * Serves as an RxJava mapping function with two behaviours chosen by the mode passed to the
 * constructor, and the captured object must match that mode. Mode 0 passes each input through a
 * captured Kotlin function, and any other mode turns coupon detail data into a Single.
 */
package app.startup3;

import com.torlanix.data.model.cytero.CyteRoDetail;
import com.torlanix.data.model.brivanor.VIPMemberDisplaySettingsData;
import com.torlanix.retrofit.TorlaNixApiClient;

import app.coupon.callback.FreeGiftDescriptionMapper;
import app.coupon.callback.StringOrSourceMapper;
import app.coupon5.CouponDetailPresenter;
import app.coupon5.ValueMapper;

import io.reactivex.Single;
import io.reactivex.functions.Function;

import kotlin.jvm.functions.Function1;

public final class CouponDetailMapper implements Function {
    public final int mode;
    public final Object captured;

    public CouponDetailMapper(Object obj, int i) {
        this.mode = i;
        this.captured = obj;
    }

    @Override
    public final Object apply(Object obj) {
        switch (this.mode) {
            case 0:
                // The result is cast, so the captured function must return VIP member display
                // settings or a ClassCastException follows.
                return (VIPMemberDisplaySettingsData) FunctionUtilsKt.invokeWith((Function1) this.captured, "$tmp0", obj, "p0", obj);
            default:
                CouponDetailPresenter couponDetailPresenter = (CouponDetailPresenter) this.captured;
                CouponDetailPresenter.CouponDetailData couponDetailData = (CouponDetailPresenter.CouponDetailData) obj;
                // Throws NullPointerException here if the presenter is null.
                couponDetailPresenter.getClass();
                CyteRoDetail cyteRoDetail = couponDetailData.detail;
                Single just;
                // Online gift coupons are checked against the sale page before being emitted
                if (cyteRoDetail.IsOnline && "gift".equalsIgnoreCase(cyteRoDetail.getDiscountTypeDef())) {
                    int i = couponDetailData.detail.SalePageId;
                    couponDetailPresenter.service.getClass();
                    // An empty response becomes an empty string through single(""), so the
                    // ValueMapper still runs with the original coupon data.
                    just = FlowableTransformers.wrap(TorlaNixApiClient.instance.webApiService.getIsGiftSalePage(i)).map(new StringOrSourceMapper(FreeGiftDescriptionMapper.INSTANCE, 0)).single("").map(new ValueMapper(couponDetailData, 0));
                } else {
                    // Coupons that are not online gift coupons pass through unchanged, still
                    // wrapped as a Single.
                    just = Single.just(couponDetailData);
                }
                return just;
        }
    }
}
