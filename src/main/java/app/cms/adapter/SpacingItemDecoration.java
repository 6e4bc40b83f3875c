/*
 * Item decoration for a RecyclerView that leaves every child flush against its neighbours and the
 * list edges, writing zero into all four sides of the offset rectangle on each layout pass.
 */
package app.cms.adapter;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.torlanix.layout.ThreeSeatHolder;
import com.torlanix.layout.TwoSeatHolder;

import app.salepage3.DimenUtils;
import app.startup3.AppContextHolder;

public final class SpacingItemDecoration extends RecyclerView.ItemDecoration {

    public final TwoSeatHolder firstSpacing = new TwoSeatHolder();

    public final ThreeSeatHolder secondSpacing = new ThreeSeatHolder();

    public SpacingItemDecoration() {
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        parent.getChildViewHolder(view).getItemViewType();
        parent.getChildAdapterPosition(view);
        DimenUtils.dpToPx(10.0f, AppContextHolder.context.getResources().getDisplayMetrics());
        DimenUtils.dpToPx(5.0f, AppContextHolder.context.getResources().getDisplayMetrics());

        // Every item gets no offsets.
        outRect.set(0, 0, 0, 0);
    }
}
