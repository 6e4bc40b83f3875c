package widget;

import android.content.res.ColorStateList;
import android.widget.TextView;

/**
 * Text colour helpers for views that are tapped (a "see more" link and the like).
 */
public final class TextViewUtils {

    private TextViewUtils() {
    }

    /**
     * Sets the text colour of the view: pressedColor while it is pressed, normalColor otherwise.
     */
    public static void setTextColors(TextView textView, int normalColor, int pressedColor) {
        int[][] states = new int[][]{
                new int[]{android.R.attr.state_pressed},
                new int[]{}
        };
        textView.setTextColor(new ColorStateList(states, new int[]{pressedColor, normalColor}));
    }
}
