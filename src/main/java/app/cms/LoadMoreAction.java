package app.cms;

import app.text.LoadMoreScrollListener;

import kotlin.jvm.functions.Function0;

import tx.f0_2;

public final class LoadMoreAction implements Function0<f0_2> {
    public final CmsAdapter presenter;

    public LoadMoreAction(CmsAdapter presenter) {
        this.presenter = presenter;
    }

    /**
     * Requests the next page only when a listener is set, and always returns the unit value.
     */
    @Override
    public f0_2 invoke() {
        LoadMoreScrollListener.LoadMoreListener listener = presenter.pageInfo;
        if (listener != null) {
            listener.onLoadMore();
        }

        return f0_2.a;
    }
}
