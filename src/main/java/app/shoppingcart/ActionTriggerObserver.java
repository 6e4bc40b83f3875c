/*
 * Observer that, for each String item it receives, calls onComplete on the stored listener; the
 * item's text is never used.
 */
package app.shoppingcart;

import app.callback.CompletionListener;
import app.checkout.FavoriteAddAction;
import app.rx.ResultObserver;

public final class ActionTriggerObserver extends ResultObserver {
    public final CompletionListener callback;

    public ActionTriggerObserver(FavoriteAddAction cb) {
        this.callback = cb;
    }

    @Override
    public final void onNext(Object result) {
        // The cast throws if an item is not a String; otherwise the value is dropped.
        String str = (String) result;
        CompletionListener callback = this.callback;
        // A null listener turns every item into a no-op.
        if (callback != null) {
            callback.onComplete();
        }
    }
}
