/*
 * LiveData observer that reports a failed Result on the welcome activity. A network failure
 * switches the activity to its offline page, passing the cause when it is a DisplayCodeException
 * and null otherwise. Any other Result is shown as a toast, using the exception's display code
 * when there is one and the generic data-error string when not.
 */
package app.startup3;

import androidx.lifecycle.Observer;

import app.errorcode2.Result;
import app.image.DataErrorToaster;
import app.image.ToastHelper;
import app.promotion.StringRes2;

import com.torlanix.WelcomePageActivity;
import com.torlanix.base.retrofit.DisplayCodeException;

public final class WelcomeResultObserver implements Observer {
    public final WelcomePageActivity activity;

    public WelcomeResultObserver(WelcomePageActivity welcomePageActivity) {
        this.activity = welcomePageActivity;
    }

    @Override
    public final void onChanged(Object value) {

        // Every value is cast to Result and its cause is read, so only Results may be posted here;
        // a null value throws NullPointerException.
        Result result = (Result) value;
        boolean isUpdateCheckPending = WelcomePageActivity.isUpdateCheckPending;
        WelcomePageActivity activity = this.activity;

        Throwable t = result.getCause();
        if (result instanceof Result.NetworkFailure) {
            Throwable throwable = t;

            if (throwable instanceof DisplayCodeException) {
                activity.showOfflinePage((DisplayCodeException) throwable);
            } else {
                activity.showOfflinePage(null);
            }
        } else {
            Throwable throwable = t;

            if (throwable instanceof DisplayCodeException) {
                DataErrorToaster.showDataError(activity, ((DisplayCodeException) throwable).getCode());
            } else {
                ToastHelper.showToast(activity, activity.getString(StringRes2.data_error));
            }
        }
    }
}
