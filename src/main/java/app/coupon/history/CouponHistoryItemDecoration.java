/*
 * Gives every coupon history row 15dp left and right insets. It adds 20dp above the first adapter
 * position and 20dp below the last, using the adapter's current item count.
 */
package app.coupon.history;

import android.content.res.Resources;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.salepage3.DimenUtils;

public final class CouponHistoryItemDecoration extends RecyclerView.ItemDecoration {
    @Override
    public void getItemOffsets(Rect rect, View view, RecyclerView parent, RecyclerView.State state) {
        int firstPosition = 0;
        // The RecyclerView must already have an adapter, or this call throws NullPointerException.
        int count = parent.getAdapter().getItemCount();
        int lastPosition = count - 1;
        Resources resources = parent.getContext().getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        int adapterPosition = parent.getChildAdapterPosition(view);

        int top = 0;
        int bottom = 0;

        // These checks are independent, so a list with one row gets both the 20dp top and the 20dp
        // bottom inset.
        if (adapterPosition == firstPosition) {
            top = DimenUtils.dpToPx(20f, metrics);
        }
        if (parent.getChildAdapterPosition(view) == lastPosition) {
            bottom = DimenUtils.dpToPx(20f, metrics);
        }

        // The arguments are in left, top, right, bottom order.
        rect.set(
                DimenUtils.dpToPx(15f, metrics),
                top,
                DimenUtils.dpToPx(15f, metrics),
                bottom);

    }
}
