/*
 * Gives each coupon list row 5dp vertical spacing and 16dp side margins, with larger gaps near the
 * start and at the end of the list.
 */
package app.coupon.list2;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.salepage3.DimenUtils;

public final class CouponListItemDecoration extends RecyclerView.ItemDecoration {
    /** Row count set by lists that keep it in step with their adapter; 0 means ask the adapter. */
    public int itemCount;

    public CouponListItemDecoration() {
    }

    @Override
    public final void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
        int spacing = DimenUtils.dpToPx(5f, view.getContext().getResources().getDisplayMetrics());
        int sideMargin = DimenUtils.dpToPx(16f, view.getContext().getResources().getDisplayMetrics());
        int position = recyclerView.getChildAdapterPosition(view);
        // Any value of 0 or below falls back to the adapter's count, so an adapter must be
        // attached in that case.
        int itemCount = this.itemCount > 0 ? this.itemCount : recyclerView.getAdapter().getItemCount();
        // Position 1 gets a 15dp top gap; position 0 gets the plain 5dp top and no side insets
        // below, so it spans the full width.
        if (position == 1) {
            rect.top = DimenUtils.dpToPx(15f, view.getContext().getResources().getDisplayMetrics());
        } else {
            rect.top = spacing;
        }
        rect.bottom = spacing;
        // With itemCount 4, only position 3 gets the 20dp bottom gap in place of 5dp.
        if (position == itemCount - 1) {
            rect.bottom = DimenUtils.dpToPx(20f, view.getContext().getResources().getDisplayMetrics());
        }
        if (position != 0) {
            rect.left = sideMargin;
            rect.right = sideMargin;
        }
    }
}
