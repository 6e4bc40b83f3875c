/*
 * List variant holding a disposable collection that onStop clears each time; onStop and
 * onDestroyView are final, so subclasses cannot override them.
 */
package com.torlanix.base.views.appcompat;

import app.rx.CompositeDisposableHelper;

public class RetrofitActionBarListFragment extends ActionBarListFragment {

    public final CompositeDisposableHelper disposables = new CompositeDisposableHelper();

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public final void onStop() {
        super.onStop();
        this.disposables.clear();
    }
}
