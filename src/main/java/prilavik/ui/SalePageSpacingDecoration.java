/*
 * Spaces the horizontal sale page cards. The first card gets a 16 dp leading inset and every card
 * gets a small trailing gap. Both sizes are read once, in pixels, when the decoration is built.
 */
package prilavik.ui;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import res.Dimens;
import app.salepage3.DimenUtils;

public final class SalePageSpacingDecoration extends RecyclerView.ItemDecoration {

    public final int space_horizontal_16;
    
    public final int smallSpace;

    public SalePageSpacingDecoration(Activity activity)
    {
        Resources resources = activity.getResources();
        // Pixel size of a dimension resource, rounded by getDimensionPixelSize.
        this.smallSpace = resources.getDimensionPixelSize(Dimens.small_space);
        Resources resources2 = activity.getResources();
        DisplayMetrics metrics2 = resources2.getDisplayMetrics();
        // Converted with the display density, so the inset stays 16 dp on any screen.
        this.space_horizontal_16 = DimenUtils.dpToPx(16.0F, metrics2);
    }
    
    @Override
    public final void getItemOffsets(Rect outRect, View child, RecyclerView parent, RecyclerView.State state)
    {
        // Only adapter position 0 gets a left inset. Other cards keep the zero left offset
        // RecyclerView resets before each call.
        if (parent.getChildAdapterPosition(child) == 0)
        {
            outRect.left = this.space_horizontal_16;
        }
        // Each card, the last one included, gets the same right gap.
        outRect.right = this.smallSpace;
    }
}
