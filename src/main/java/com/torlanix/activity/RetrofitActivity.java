/*
 * Collects RxJava disposables added through addDisposable and clears them all in onStop, so
 * subscriptions end when the activity leaves the screen.
 */
package com.torlanix.activity;

import app.rx.CompositeDisposableHelper;

import io.reactivex.disposables.Disposable;

public class RetrofitActivity extends NyBaseDrawerActivity {

    public final void addDisposable(Disposable disposable) {
        disposables.add(disposable);
    }

    public final CompositeDisposableHelper disposables = new CompositeDisposableHelper();

    @Override
    public void onStop() {
        super.onStop();
        disposables.clear();
    }
}
