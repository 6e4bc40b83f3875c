package app.tracking.action;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

public final class SquareImageView2 extends ImageView {
    public SquareImageView2(Context context) {
        super(context);
    }

    // Sizes the view from the measure spec of the axis with the larger padding.
    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Only the axis with more padding subtracts padding; the other side comes from a spec
        // divided by the integer ratio of the two raw specs.
        int height;
        int width;
        float h = getPaddingLeft() + getPaddingRight();
        float v = getPaddingTop() + getPaddingBottom();
        if (h > v) {
            width = Math.round(View.MeasureSpec.getSize(widthMeasureSpec) - h);
            // The inner division is integer and throws if the height spec is smaller than the
            // width spec, since the divisor becomes zero.
            height = Math.round(View.MeasureSpec.getSize(heightMeasureSpec / (heightMeasureSpec / widthMeasureSpec)));
        } else if (h < v) {
            height = Math.round(View.MeasureSpec.getSize(heightMeasureSpec) - v);
            width = Math.round(View.MeasureSpec.getSize(widthMeasureSpec / (widthMeasureSpec / heightMeasureSpec)));
        } else {
            width = Math.round(View.MeasureSpec.getSize(widthMeasureSpec) - h);
            // With equal padding the view is square, both sides set to the width minus padding.
            height = Math.round(width);
        }
        setMeasuredDimension(width, height);
    }
}
