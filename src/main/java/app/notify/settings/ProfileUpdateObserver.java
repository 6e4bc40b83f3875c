/*
 * Observes the push-profile update request. A successful response is ignored. On error the failure
 * goes to ErrorHandler and the listener is told to reload, so the view refreshes its list.
 */
package app.notify.settings;

import androidx.annotation.NonNull;

import com.torlanix.data.model.apiresponse.ReturnCode;

import app.rx.ErrorHandler;
import app.rx.ResultObserver;

public final class ProfileUpdateObserver extends ResultObserver<ReturnCode> {
    public final NotifyProfileManager.ReloadListener callback;

    public ProfileUpdateObserver(NotifyProfileManager.ReloadListener callback) {
        this.callback = callback;
    }

    @Override
    public final void onNext(@NonNull ReturnCode result) {

    }

    @Override
    public final void onError(@NonNull Throwable e) {
        ErrorHandler.handleError(e);
        callback.onReload();
    }
}
