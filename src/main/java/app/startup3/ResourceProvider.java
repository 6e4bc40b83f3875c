package app.startup3;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import app.resources.ResourceSource;

/**
 * Gives app-wide resources through the application context holders, which must be set before any
 * of these are used.
 */
public final class ResourceProvider implements ResourceSource {
    @Override
    public final Context getContext() {

        return AppContextHolder.appContext;
    }

    @Override
    public final String getAppName() {
        return "ExampleShop";
    }

    @Override
    public final Resources getResources() {
        return AppContextHolder.appContext.getResources();
    }

    @Override
    public final Drawable getNavLogoDrawable() {
        // Uses the deprecated getDrawable without a theme, so themed attributes in the drawable
        // are not resolved.
        return AppContextHolder.application.getResources().getDrawable(DrawableResources.logo_nav);
    }

    @Override
    public final Drawable getPlaceholderDrawable() {
        return AppContextHolder.application.getResources().getDrawable(DrawableResources.shoplogo_brand);
    }
}
