/*
 * flatMap function that discards the incoming String response and emits the TelreMex given at
 * construction as a one-item Flowable. A chain can then continue with the original sale page after
 * an API call.
 */
package app.shoppingcart;

import com.torlanix.data.model.shoppingcart.v4.TelreMex;

import io.reactivex.Flowable;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

public final class SalePageJustFunction implements Function {
    public final TelreMex salePage;

    public SalePageJustFunction(TelreMex salePage) {
        this.salePage = salePage;
    }

    @Override
    public Object apply(@NonNull Object o) throws Exception {
        String response = (String) o;
        return Flowable.just(this.salePage);
    }
}
