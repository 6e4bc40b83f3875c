/*
 * Calls a load-more listener when a downward scroll brings the last visible item within 10
 * positions of the end. After a call it waits until the item count grows before it can call again.
 * Scroll callbacks are passed on to an optional delegate. reset clears the wait so a refreshed
 * list can trigger loading again.
 */
package app.text;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Requests more items when the list is scrolled down close to its end.
 */
public final class LoadMoreScrollListener extends RecyclerView.OnScrollListener {

    /**
     * While true, onScrolled does nothing, not even forwarding to the delegate.
     */
    public boolean paused;
    /**
     * True between an onLoadMore call and the first scroll that sees more items.
     */
    public boolean loading;
    /**
     * Item count seen on the previous unpaused scroll, the baseline that ends a load.
     */
    public int lastItemCount;
    public final LoadMoreListener listener;
    public final RecyclerView.OnScrollListener delegate;

    public LoadMoreScrollListener(@Nullable LoadMoreListener listener, @Nullable RecyclerView.OnScrollListener delegate) {
        this.listener = listener;
        this.delegate = delegate;
    }

    public final void reset() {
        this.loading = false;
        this.lastItemCount = 0;
    }

    @Override
    public final void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        if (this.delegate != null)
            this.delegate.onScrollStateChanged(recyclerView, newState);
    }

    @Override
    public final void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // Returns before the delegate, which gets no onScrolled calls while paused.
        if (paused)
            return;

        final RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
        final int totalItemCount = lm.getItemCount();
        int lastVisibleItem;
        // The layout manager must be linear or grid, or the cast fails.
        if (lm instanceof GridLayoutManager) {
            GridLayoutManager gm = (GridLayoutManager) lm;
            lastVisibleItem = gm.findLastVisibleItemPosition();
        } else {
            LinearLayoutManager lem = (LinearLayoutManager)lm;
            lastVisibleItem = lem.findLastVisibleItemPosition();
        }

        if (loading) {
            // The count is compared with the one from the previous scroll, so loading clears on
            // the first scroll after items arrive. For example, 50 then 70 items clears it.
            if (totalItemCount > lastItemCount)
                loading = false;
        } else {
            // With 50 items and item 40 last visible, 50 - 40 = 10 is within range and triggers;
            // item 39 gives 11 and does not.
            if (totalItemCount - lastVisibleItem <= 10) {
                // Only a downward scroll with a listener starts a load.
                if (this.listener != null && dy > 0) {
                    loading = true;
                    this.listener.onLoadMore();
                } else {
                    loading = false;
                }
            }
        }

        // Updated on every unpaused scroll, loading or not.
        lastItemCount = totalItemCount;

        if (this.delegate != null)
            this.delegate.onScrolled(recyclerView, dx, dy);
    }

    public interface LoadMoreListener {
        void onLoadMore();
    }
}
