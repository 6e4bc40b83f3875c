/*
 * Gathers Rx subscriptions in one CompositeDisposable; clear disposes everything added so far
 * while leaving the container open for new additions.
 */
package app.rx;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public final class CompositeDisposableHelper {

    public final CompositeDisposable disposables = new CompositeDisposable();

    public final void add(Disposable d) {
        disposables.add(d);
    }

    public final void clear() {
        disposables.clear();
    }
}
