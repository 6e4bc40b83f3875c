package app.tracking.action;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

public final class PaddedSquareImageView extends ImageView {
    public PaddedSquareImageView(Context context) {
        super(context);
    }

    // Sizes the view from the measure spec of the axis with the larger padding.
    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Only the axis with more padding subtracts padding; the other side is set equal to it
        // so the view stays square.
        int height;
        int width;
        float h = getPaddingLeft() + getPaddingRight();
        float v = getPaddingTop() + getPaddingBottom();
        if (h > v) {
            width = Math.round(View.MeasureSpec.getSize(widthMeasureSpec) - h);
            // The height matches the width so the view stays square.
            height = width;
        } else if (h < v) {
            height = Math.round(View.MeasureSpec.getSize(heightMeasureSpec) - v);
            width = height;
        } else {
            width = Math.round(View.MeasureSpec.getSize(widthMeasureSpec) - h);
            // With equal padding the view is square, both sides set to the width minus padding.
            height = Math.round(width);
        }
        setMeasuredDimension(width, height);
    }
}
