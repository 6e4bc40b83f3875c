/*
 * Implements the app-wide resource provider interface by delegating to AppContextHolder. The
 * context and resources come from getAppContext(), the two drawables come from the application
 * field, and the app name is a fixed literal. Both drawable getters need
 * AppContextHolder.application to be set before they are called.
 */
package app.startup3;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

public final class ResourceProvider implements app.resources.ResourceProvider {
    @Override
    public final Context getContext() {

        return AppContextHolder.getAppContext();
    }

    @Override
    public final String getAppName() {
        return "ExampleShop";
    }

    @Override
    public final Resources getResources() {
        return AppContextHolder.getAppContext().getResources();
    }

    @Override
    public final Drawable getDrawable() {
        return AppContextHolder.application.getResources().getDrawable(DrawableResources.logo_nav);
    }

    @Override
    public final Drawable getPlaceholderDrawable() {
        return AppContextHolder.application.getResources().getDrawable(DrawableResources.shoplogo_brand);
    }
}
