/*
 * RxJava Function whose behaviour is chosen by kind. Kind 0 calls the target as a Kotlin
 * Function1. Every other kind treats the target as CouponDetailData, stores the incoming list in
 * its locations field and returns that same object.
 */
package app.startup3;

import io.reactivex.functions.Function;

import java.util.List;

import app.coupon5.CouponDetailPresenter;
import kotlin.jvm.functions.Function1;

public final class ResultMapper2 implements Function {
    public final int kind;
    public final Object target;

    public ResultMapper2(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object apply(Object value) {
        switch (this.kind) {
            case 0:
                Function1 function = (Function1) target;

                return function.invoke(value);
            default:
                // The target object itself is changed and returned, so each value through this
                // mapper overwrites the previous locations. For example, emitting [a, b] then [c]
                // leaves locations as [c].
                CouponDetailPresenter.CouponDetailData couponData = (CouponDetailPresenter.CouponDetailData) target;

                CouponDetailPresenter.CouponDetailData data2;
                CouponDetailPresenter.CouponDetailData data = couponData;
                List list = (List) value;

                data2 = data;

                data2.locations = list;
                return data2;
        }
    }
}
