package product.firstscreen.adapter;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.wallet.ui.IdResources;

import com.torlanix.product.ProductRecyclerView;

/**
 * Moves the pager in the first row at one third of the scroll, which makes the parallax effect.
 */
public final class PagerParallaxScrollListener implements ProductRecyclerView.OnScrollCallback {
    public PagerParallaxScrollListener() {
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int i, int i2) {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            // Null when row 0 has scrolled off screen or has not been laid out yet.
            View findViewByPosition = ((LinearLayoutManager) layoutManager).findViewByPosition(0);
            if (findViewByPosition != null) {
                // Uses the list's running vertical scroll offset (ProductScrollListener passes its
                // computedScrollY). For example, i = 30 gives a translation of 10px. Each call sets
                // the value again; it does not add to it.
                findViewByPosition.findViewById(IdResources.viewholder_product_pager_pager).setTranslationY(i / 3.0f);
            }
        }
    }
}
