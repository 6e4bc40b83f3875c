/*
 * RecyclerView decoration that gives every item a 12 dp right offset and zero on the other sides.
 * It converts dp to pixels with the application context on each call.
 */
package promotion.basket.ui;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.startup3.AppContextHolder;
import app.util.DimensionUtils;

public final class SpacingItemDecoration extends RecyclerView.ItemDecoration {

   @Override
   public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
      Context context = AppContextHolder.getAppContext();
      outRect.set(0, 0, DimensionUtils.dpToPx(context, 12.0F), 0);
   }
}
