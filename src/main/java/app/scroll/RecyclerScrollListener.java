package app.scroll;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Scroll listener added to a list on behalf of another listener: passes every scroll event on to
 * the wrapped listener.
 */
public final class RecyclerScrollListener extends RecyclerView.OnScrollListener {

    public final RecyclerView.OnScrollListener listener;

    public RecyclerScrollListener(RecyclerView.OnScrollListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        listener.onScrollStateChanged(recyclerView, newState);
    }

    @Override
    public final void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        listener.onScrolled(recyclerView, dx, dy);
    }
}
