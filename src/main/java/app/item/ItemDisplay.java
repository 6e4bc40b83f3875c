/*
 * Read-only contract for anything that supplies a count, drawables and text to display.
 */
package app.item;

import android.graphics.drawable.Drawable;

import androidx.annotation.DrawableRes;

public interface ItemDisplay {
    int getCount();

    Drawable getBackground();

    @DrawableRes
    int getIcon();

    String getText();
}
