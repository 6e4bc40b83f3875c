package com.torlanix.shopapp.theme;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds the home page's "back to top" button: shown once the first row has scrolled out of view,
 * hidden while the list is at its top.
 */
public final class TopButtonHolder extends RecyclerView.OnScrollListener {

    public final ImageView topButton;

    public TopButtonHolder(ImageView topButton) {
        this.topButton = topButton;
    }

    @Override
    public final void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
        // GridLayoutManager is a LinearLayoutManager; other managers leave the button as it is.
        if (lm instanceof LinearLayoutManager) {
            int first = ((LinearLayoutManager) lm).findFirstVisibleItemPosition();
            int visibility = first > 0 ? View.VISIBLE : View.GONE;
            if (topButton.getVisibility() != visibility) {
                topButton.setVisibility(visibility);
            }
        }
    }
}
