package app.startup3;

import kotlin.Pair;
import app.coupon5.CouponDetailPresenter;
import app.referral.RefereeInsertWrapper;

import io.reactivex.functions.Function;

import kotlin.jvm.functions.Function1;

// Kind 0 invokes the wrapped function; any other kind stores the value on the wrapped coupon data.
public final class MappingFunction implements Function {

    /**
     * The value 0 selects the function branch, and every other value selects the coupon branch.
     * The value must match the type of target, or the cast in apply throws ClassCastException.
     */
    public final int kind;
    public final Object target;

    public MappingFunction(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object apply(Object value) {
        switch (kind) {
            case 0: {
                Function1 function = (Function1) target;

                // The function's result is cast to RefereeInsertWrapper, so a function that
                // returns any other type fails here with ClassCastException.
                return (RefereeInsertWrapper) FunctionUtilsKt.invokeWith(function, "$tmp0", value, "p0", value);
            }
            default: {
                CouponDetailPresenter.CouponDetailData coupon = (CouponDetailPresenter.CouponDetailData) target;

                // The value must be a Pair or the cast throws. The same coupon object is
                // overwritten on every emission, so the last value applied wins.
                coupon.codePair = (Pair) value;
                return coupon;
            }
        }
    }
}
