/*
 * Contract for supplying Resources, a drawable, a placeholder drawable, a Context and the app
 * name.
 */
package app.resources;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

public interface ResourceProvider {
    Resources getResources();
    Drawable getDrawable();
    Drawable getPlaceholderDrawable();
    Context getContext();
    String getAppName();
}
