/*
 * Observer that ignores each String item and calls the stored listener's onComplete only when the
 * stream itself completes.
 */
package app.shoppingcart;

import app.callback.CompletionListener;
import app.rx.ResultObserver;

public final class CompleteTriggerObserver extends ResultObserver {
    public final CompletionListener callback;

    public CompleteTriggerObserver(CompletionListener cb) {
        this.callback = cb;
    }

    @Override
    public final void onNext(Object result) {
        // Items are only cast, so the listener fires once per completed stream, not per item.
        String str = (String) result;
    }

    @Override
    public final void onComplete() {
        CompletionListener callback = this.callback;
        if (callback != null) {
            callback.onComplete();
        }
    }
}
