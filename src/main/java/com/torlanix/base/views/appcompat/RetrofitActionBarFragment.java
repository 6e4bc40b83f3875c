/*
 * ActionBarFragment that gathers RxJava subscriptions passed to addDisposable and clears the whole
 * collection at every onStop, after the parent's stop handling.
 */
package com.torlanix.base.views.appcompat;

import app.rx.CompositeDisposableHelper;

import io.reactivex.disposables.Disposable;

public class RetrofitActionBarFragment extends ActionBarFragment {

    public final CompositeDisposableHelper disposables = new CompositeDisposableHelper();

    public final void addDisposable(Disposable disposable) {
        this.disposables.add(disposable);
    }

    @Override
    public void onStop() {
        super.onStop();
        this.disposables.clear();
    }
}
