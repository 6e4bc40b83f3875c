/*
 * Gives each coupon list row vertical spacing, and side margins from adapter position 1 onward.
 * All dp values are converted to pixels for the display's density.
 */
package app.couponlist;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.salepage3.DimenUtils;

public final class CouponItemDecoration extends RecyclerView.ItemDecoration {

    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int offsetPixels = DimenUtils.dpToPx(5f, view.getContext().getResources().getDisplayMetrics());
        int marginPixels = DimenUtils.dpToPx(16f, view.getContext().getResources().getDisplayMetrics());
        int position = parent.getChildAdapterPosition(view);
        // Position 1 gets 15dp on top instead of 5dp. Position 0 gets no side margins. A removed
        // view reports NO_POSITION (-1), which is not 0, so it still gets the margins.
        if (position == 1) {
            outRect.top = DimenUtils.dpToPx(15f, view.getContext().getResources().getDisplayMetrics());
        } else {
            outRect.top = offsetPixels;
        }
        outRect.bottom = offsetPixels;
        //add margin from the second item
        if (position != 0) {
            outRect.left = marginPixels;
            outRect.right = marginPixels;
        }
    }
}
