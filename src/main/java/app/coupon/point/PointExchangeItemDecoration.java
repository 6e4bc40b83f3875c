/*
 * Sets spacing around each row of the exchange list, with 16dp on the left and right of every row.
 */
package app.coupon.point;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.salepage3.DimenUtils;

public class PointExchangeItemDecoration extends RecyclerView.ItemDecoration {
    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int divWidth = DimenUtils.dpToPx(5f, view.getContext().getResources().getDisplayMetrics());
        int horizontalSpace = DimenUtils.dpToPx(16f, view.getContext().getResources().getDisplayMetrics());
        int position = parent.getChildAdapterPosition(view);
        int viewType = parent.getAdapter().getItemViewType(position);
        int itemCount = parent.getAdapter().getItemCount();
        // Rows of view type 4 get 15dp above and 5dp below. Other rows get 5dp above and below,
        // except the first row, which gets no vertical spacing.
        if (viewType == 4) {
            outRect.top = DimenUtils.dpToPx(15f, view.getContext().getResources().getDisplayMetrics());
            outRect.bottom = divWidth;
        } else if (position != 0) {
            outRect.top = divWidth;
            outRect.bottom = divWidth;
        }


        // The last row's bottom becomes 20dp, overriding the value set above. For example, in 3
        // rows, row 2 of an ordinary type gets 5dp on top and 20dp at the bottom.
        if (position == (itemCount - 1)) {
            outRect.bottom = DimenUtils.dpToPx(20f, view.getContext().getResources().getDisplayMetrics());
        }

        outRect.left = horizontalSpace;
        outRect.right = horizontalSpace;
    }
}
