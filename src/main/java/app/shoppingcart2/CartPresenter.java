/*
 * Implements the cart callbacks by starting RxJava requests and adding each resulting subscription
 * to the caller's CompositeDisposableHelper, so the caller can cancel them all together. logout
 * and sendToCartFail pass their responses to PhantomMemberObserver and SendToCartObserver.
 * addToCart loads the cart using the stored promo code and preview type, caches the raw JSON and
 * parses it into ShoppingCartV4. onNetworkError runs the registration-setting toggle through
 * ToggleMapper and ErrorFallback into RegistrationSettingObserver, which may start a further
 * request on the same helper. The presenter keeps no state of its own; every method works only on
 * its arguments and on global configuration.
 */
package app.shoppingcart2;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.torlanix.base.config.ConfigManager;
import com.torlanix.data.model.shoppingcart.v4.ShoppingCartV4;
import com.torlanix.module.shoppingcart.ui.NetworkErrorDialogHandler;
import com.torlanix.retrofit.TorlaNixApiClient;

import talvirel.CartPreviewPrefs;
import talvirel.PromoCodePrefs;
import app.errorcode.ErrorCodeFormatter;
import api2.GsonHolder;
import app.modules.ModuleRegistry;
import app.rx.CompositeDisposableHelper;
import app.rx.ErrorHandler;
import app.rx.ResultObserver;
import app.shoppingcart.MemberLogoutHandler;
import app.shoppingcart.SendToCartFailHandler;
import app.startup3.FlowableTransformers;
import shoppingcart.api.ShoppingCartApi;
import shoppingcart.salepage.CartCallback;
import shoppingcart.salepage.CartErrorListener;
import shoppingcart.salepage.CartResultListener;

import io.reactivex.Flowable;
import io.reactivex.disposables.Disposable;

public final class CartPresenter implements CartCallback {

    @Override
    public final void logout(@NonNull CompositeDisposableHelper compositeDisposable,
            @NonNull MemberLogoutHandler memberLogoutHandler) {
        // subscribeWith returns the observer it was given, so the cast needs PhantomMemberObserver
        // to be a Disposable; adding it to the helper lets the caller cancel the check.
        compositeDisposable.add((Disposable) FlowableTransformers.applySchedulers(TorlaNixApiClient.instance.webApiService.getIsPhantomMember())
                .subscribeWith(new PhantomMemberObserver(memberLogoutHandler)));
    }

    @Override
    public final void sendToCartFail(@NonNull CompositeDisposableHelper compositeDisposable,
            @NonNull SendToCartFailHandler sendToCartFailHandler, @NonNull String saleProductSKUId) {
        // The shop id is read from ConfigManager at call time, while onNetworkError takes it as a
        // parameter.
        int shopId = ConfigManager.getShopId();
        compositeDisposable.add((Disposable) FlowableTransformers.applySchedulers(TorlaNixApiClient.instance.webApiService.getSendToCart(shopId, saleProductSKUId))
                .subscribeWith(new SendToCartObserver(sendToCartFailHandler)));
    }

    @Override
    public final void addToCart(Context context, @NonNull CompositeDisposableHelper compositeDisposable, @Nullable final CartResultListener onLoadPreviewSuccess, @Nullable final CartErrorListener onLoadPreviewError) {
        // The promo code and its pool group id come from preferences on each call, so a code saved
        // elsewhere applies to the next cart load.
        PromoCodePrefs promotionPromoCodePreferences = new PromoCodePrefs(context);
        String promoCode = promotionPromoCodePreferences.getPromoCode();
        String promotionPoolGroupId = promotionPromoCodePreferences.getPromoCodePoolGroupId();
        String previewType = CartPreviewPrefs.Companion.getInstance(context)
                .getCurrentPreviewType();
        // The last argument turns the member flag into 1 or 0, for example true gives 1.
        // applySchedulers is not applied here, so threading is whatever getShoppingCart2 returns.
        Disposable disposable = ShoppingCartApi.getShoppingCart2(ConfigManager.getShopId(), ConfigManager.getAppVersion(), previewType, promoCode, promotionPoolGroupId, ConfigManager.isMemberFlagTwo() ? 1 : 0)
                .subscribeWith(new ResultObserver() {

                            @Override
                            public void onError(Throwable t) {
                                // Each failure is first passed to the shared ErrorHandler; the
                                // listener is optional and, when present, gets the ApiServer host,
                                // code "101" and the cause.
                                ErrorHandler.handleError(t);
                                if (onLoadPreviewError != null) {
                                    onLoadPreviewError.onError(ErrorCodeFormatter.ApiHost.ApiServer, "101", t);
                                }
                            }

                            @Override
                            public void onNext(Object obj) {
                                // This cast requires each emitted item to be the raw JSON string.
                                final String json = ((String) obj);
                                // The JSON is saved before it is parsed, so text that later fails
                                // to parse is still cached.
                                ModuleRegistry.INSTANCE.getCartComponent().getCartDataManager().saveCartJson(json);
                                // Parsing runs even when no success listener is set; Gson then
                                // maps the tree onto ShoppingCartV4 only for the listener.
                                JsonElement resultJson = new JsonParser().parse(json);
                                if (onLoadPreviewSuccess != null) {
                                    onLoadPreviewSuccess.onSuccess(GsonHolder.gson.fromJson(resultJson, ShoppingCartV4.class));
                                }
                            }
                        }
                );
        compositeDisposable.add(disposable);
    }

    @Override
    public final void onNetworkError(int shopId, @NonNull CompositeDisposableHelper compositeDisposable, @NonNull NetworkErrorDialogHandler networkErrorDialogHandler) {
        // ToggleMapper turns the toggle response into a one-item Flowable of its data, and
        // ErrorFallback replaces any upstream error with a single false, so a failed toggle
        // request reaches the observer as false.
        Flowable<Object> getRegistrationSetting = FlowableTransformers.applySchedulers(TorlaNixApiClient.instance.webApiService.getRegistrationSettingToggle(shopId))
                .flatMap(new ToggleMapper())
                .onErrorResumeNext(new ErrorFallback());

        // The observer gets this presenter and the same helper, so the VIP request it may start is
        // cancelled along with everything else.
        Disposable disposable = (Disposable) getRegistrationSetting
                .subscribeWith(new RegistrationSettingObserver(this, shopId, compositeDisposable, networkErrorDialogHandler));
        compositeDisposable.add(disposable);
    }
}
