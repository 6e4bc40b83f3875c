/*
 * Only a CyteRoProductListMapper can be supplied. apply forwards the input and the transform to
 * FunctionUtilsKt.invokeWith and casts what comes back, so a result of another type throws
 * ClassCastException.
 */
package app.coupon.callback;

import com.torlanix.data.model.cytero.CyteRoProductList;

import io.reactivex.functions.Function;

import kotlin.jvm.functions.Function1;

import app.startup3.FunctionUtilsKt;

/**
 * Wraps the product list mapper as an RxJava Function returning CyteRoProductList.
 */
public final class ProductListMapper implements Function {
    public final Function1 transform;

    public ProductListMapper(CyteRoProductListMapper transform) {
        this.transform = transform;
    }

    @Override
    public final Object apply(Object p0) {
        return (CyteRoProductList) FunctionUtilsKt.invokeWith(this.transform, "$tmp0", p0, "p0", p0);
    }
}
