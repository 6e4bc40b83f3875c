/*
 * Watches the request that updates the e-mail notification settings. Only the API0002 return code
 * is acted on, and its message is shown through the presenter's view. Every other code is ignored.
 */
package app.notify.settings;

import androidx.annotation.NonNull;

import com.torlanix.data.model.notify.UpdateEmailNotification;

import api2.ApiReturnCode;
import app.rx.ResultObserver;

public final class UpdateEmailObserver extends ResultObserver<UpdateEmailNotification> {
    public final NotifyProfileManager.UpdateEmailListener callback;

    public UpdateEmailObserver(UpdateEmailProfileCallback callback) {

        this.callback = callback;
    }

    @Override
    public final void onNext(@NonNull UpdateEmailNotification result) {
        String returnCode = result.getReturnCode();
        if (ApiReturnCode.API0002.name().equals(returnCode)) {
            String message = result.getMessagae();
            ((UpdateEmailProfileCallback) callback).presenter.view.showError(message);
        }
    }
}
