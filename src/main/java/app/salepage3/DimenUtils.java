/*
 * Static helpers that convert between dp, px and sp with a supplied DisplayMetrics, and read
 * dimension and text-size values through the shared resource provider.
 */
package app.salepage3;

import android.content.res.TypedArray;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.widget.TextView;

import androidx.annotation.DimenRes;

import app.resources.ResourceProviderHolder;

public final class DimenUtils {

    /**
     * Scales by density and rounds to the nearest pixel; at density 2.0, 5dp gives 10px.
     */
    public static int dpToPx(final float dp, final DisplayMetrics displayMetrics) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, displayMetrics));
    }

    public static int getDimenPixelSize(@DimenRes int dimenRes) {
        return ResourceProviderHolder.getInstance().provider.getResources().getDimensionPixelSize(dimenRes);
    }

    /**
     * Convert Pixel to Density Pixel
     */
    public static int pxToDp(final float px, final DisplayMetrics displayMetrics) {
        // Rounds rather than truncates: 15px at density 2.0 is 7.5dp, returned as 8.
        return Math.round(px / displayMetrics.density);
    }

    public static int dpToSp(final float dp, final DisplayMetrics displayMetrics) {
        // Goes through rounded pixels, then truncates: at density 2.0 and scaledDensity 2.5, 10dp
        // gives 20px, then 8.
        return ((int) (dpToPx(dp, displayMetrics) / displayMetrics.scaledDensity));
    }

    /**
     * Applies the text size read from the typed array, falling back to the given size in sp
     * when the attribute is not set.
     */
    public static void applyTextSizeFromAttr(TypedArray typedArray, TextView targetTextView, int attrId, int defaultTextSizeInSp) {
        float fontSize = typedArray.getDimension(attrId, -1f);
        // -1 marks an unset attribute; the default sp is converted to px and truncated, e.g. 14sp
        // at scaledDensity 3 gives 42px.
        if (fontSize == -1f) {
            fontSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, defaultTextSizeInSp, ResourceProviderHolder.getInstance().provider.getResources().getDisplayMetrics());
        }

        targetTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize);
    }


}
