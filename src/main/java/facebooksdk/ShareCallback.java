/*
 * Result callback for the ShareApi post in FacebookManager.shareLink. Success and cancel do
 * nothing, and no outcome reaches the code that started the share.
 */
package facebooksdk;

import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.Sharer;

public final class ShareCallback implements FacebookCallback<Sharer.Result> {
// -------------------------- INSTANCE METHODS SECTION -----------------------------------------------------------------------------------------------------------

    @Override
    public final void onSuccess(final Sharer.Result result) {
    }

    @Override
    public final void onCancel() {
    }


    @Override
    public final void onError(final FacebookException exception) {
        String message;
        // A null exception is tolerated.
        if (exception != null) {
            message = exception.getMessage();
        }
    }
}
