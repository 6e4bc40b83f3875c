/*
 * Gives every RecyclerView item a bottom gap of 1 dp. The gap is converted to pixels once, when
 * the decoration is built, and only the bottom edge of the offset rectangle is set.
 */
package app.message;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.startup3.AppContextHolder;
import app.util.DimensionUtils;

/**
 * 分隔線，這邊使用最低單位的 padding 作為分隔
 */
public final class BottomSpaceDecoration extends RecyclerView.ItemDecoration {

    public final int offset;

    public BottomSpaceDecoration() {
        // AppContextHolder.context must already be set before construction, because the conversion
        // reads it here.
        offset = DimensionUtils.dpToPx(AppContextHolder.context, 1.0F);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.bottom = offset;
    }
}
