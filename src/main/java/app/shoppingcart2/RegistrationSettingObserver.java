/*
 * Handles the boolean registration-setting toggle. When it is true, it starts the VIP member
 * registration-setting request for the stored shop id and passes the result to
 * VipRegistrationObserver. That subscription goes into the caller's CompositeDisposableHelper, so
 * disposing the helper also cancels it. Errors are recorded with the crash logger and shown as the
 * network error dialog.
 */
package app.shoppingcart2;

import androidx.annotation.NonNull;

import com.torlanix.module.shoppingcart.ui.NetworkErrorDialogHandler;
import com.torlanix.retrofit.TorlaNixApiClient;

import app.image.CrashLogger;
import kotlin.Lazy;
import app.rx.CompositeDisposableHelper;
import app.rx.ResultObserver;
import app.startup3.FlowableTransformers;
import shoppingcart.salepage.RegistrationView;

import io.reactivex.disposables.Disposable;

public final class RegistrationSettingObserver extends ResultObserver {
    public final RegistrationView view;
    public final int shopId;
    public final CartPresenter presenter;
    public final CompositeDisposableHelper compositeDisposable;

    public RegistrationSettingObserver(CartPresenter presenter, int shopId,
            @NonNull CompositeDisposableHelper compositeDisposable,
            @NonNull NetworkErrorDialogHandler networkErrorDialogHandler) {
        this.presenter = presenter;
        this.shopId = shopId;
        this.compositeDisposable = compositeDisposable;
        // The handler is stored as a RegistrationView and later cast back to
        // NetworkErrorDialogHandler, for both the error dialog and the VIP observer.
        this.view = networkErrorDialogHandler;
    }

    @Override
    public void onError(Throwable e) {
        Lazy crashLoggerLazy = CrashLogger.crashLoggerLazy;
        CrashLogger.Companion.getInstance().recordException(e);
        ((NetworkErrorDialogHandler) view).showNetworkErrorDialog();
    }

    @Override
    public void onNext(Object obj) {
        // Unboxing requires a non-null Boolean. A false value ends the flow without any request or
        // dialog.
        if (((Boolean) obj)) {
            Disposable disposable = (Disposable) FlowableTransformers.applySchedulers(TorlaNixApiClient.instance.webApiService.getVIPMemberItemForRegistrationSetting(shopId))
                    .subscribeWith(new VipRegistrationObserver(this.view));
            // Registering here, not in the presenter, ties the follow-up request to the same
            // helper.
            compositeDisposable.add(disposable);
        }
    }
}
