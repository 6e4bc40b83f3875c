/*
 * Kotlin no-argument function that triggers loading more through the presenter's pageInfo listener
 * and returns Unit.
 */
package app.cms;

import app.text.LoadMoreScrollListener;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

public final class LoadMoreAction implements Function0<Unit> {
    public final CmsAdapter presenter;

    public LoadMoreAction(CmsAdapter presenter) {
        this.presenter = presenter;
    }

    @Override
    public Unit invoke() {
        // The listener is read on each call, so one assigned after construction is still used. A
        // null listener makes the call a no-op.
        LoadMoreScrollListener.LoadMoreListener listener = presenter.pageInfo;
        if (listener != null) {
            listener.onLoadMore();
        }

        return Unit.INSTANCE;
    }
}
