/*
 * Error mapper that replaces any Throwable with a new default-constructed
 * PayTypeChannelListResponse, so the stream emits a value instead of failing.
 */
package app.shoppingcart;

import com.torlanix.data.model.shoppingcart.v4.PayTypeChannelListResponse;

import io.reactivex.functions.Function;

public final class PayTypeChannelErrorFallback implements Function<Throwable, PayTypeChannelListResponse> {
    @Override
    public final PayTypeChannelListResponse apply(Throwable e) {
        return new PayTypeChannelListResponse();
    }
}
