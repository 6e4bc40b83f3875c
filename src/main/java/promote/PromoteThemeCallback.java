/*
 * Callback through which the promotion detail screen reports its theme colour and elevation level.
 */
package promote;

import androidx.annotation.ColorInt;

import app.salepage3.ElevationLevel;

public interface PromoteThemeCallback {

    void onPromotionSelected(ElevationLevel level);

    void setThemeColor(@ColorInt int color);

}
