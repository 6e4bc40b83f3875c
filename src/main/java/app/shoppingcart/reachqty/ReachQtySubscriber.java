/*
 * Handles the response of a cart request for the reach-quantity screen. On success it stores the
 * raw JSON through the fragment's presenter, parses it into a ShoppingCartV4 and hands that to the
 * optional callback. On failure it reports the error to the logger with the server host and code
 * 101.
 */
package app.shoppingcart.reachqty;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.torlanix.data.model.shoppingcart.v4.ShoppingCartV4;
import com.torlanix.module.shoppingcart.ui.daldenex.reachqty.AbsShoppingCartReachQtyFragment;

import app.errorcode.ErrorCodeFormatter;
import api2.GsonHolder;
import app.rx.ResultObserver;
import shoppingcart.salepage.CartErrorListener;
import shoppingcart.salepage.CartResultListener;

public final class ReachQtySubscriber extends ResultObserver<String> {

    @NonNull
    public final AbsShoppingCartReachQtyFragment fragment;

    @Nullable
    public final CartResultListener callback;

    public final CartErrorListener logger;

    public ReachQtySubscriber(
            @NonNull AbsShoppingCartReachQtyFragment fragment,
            @Nullable CartResultListener callback,
            CartErrorListener logger
    ) {
        this.fragment = fragment;
        this.callback = callback;
        this.logger = logger;
    }

    @Override
    public void onError(@Nullable Throwable e) {
        logger.onError(ErrorCodeFormatter.ApiHost.ApiServer, "101", e);
    }

    @Override
    public void onNext(@NonNull String result) {
        // The raw string is saved before parsing, so it is kept even if parsing throws.
        fragment.promotionPresenter.saveCartJson(result);
        JsonParser parser = new JsonParser();
        JsonElement rootElement = parser.parse(result);
        ShoppingCartV4 shoppingCart = GsonHolder.gson.fromJson(rootElement, ShoppingCartV4.class);
        // With no callback the parsed cart is dropped and only the saved JSON remains.
        if (callback != null) {
            callback.onSuccess(shoppingCart);
        }
    }
}
