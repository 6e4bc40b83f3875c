/*
 * Process-wide ResourceProvider that passes every call on to the provider stored in its field.
 * getInstance creates the single holder lazily, but the provider must be assigned before any
 * getter runs, because each getter dereferences it and a null provider throws
 * NullPointerException.
 */
package app.resources;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

public final class ResourceProviderHolder implements ResourceProvider {
    /**
     * Marked volatile so that threads which skip the lock still see a fully constructed holder.
     */
    public static volatile ResourceProviderHolder instance;
    public ResourceProvider provider;

    public static ResourceProviderHolder getInstance() {
        if (instance == null) {
            // Double-checked locking
            // if instance is null, initialize. If not, return.
            synchronized (ResourceProviderHolder.class) {
                if (instance == null) {
                    instance = new ResourceProviderHolder();
                }
            }
        }
        return instance;
    }

    @Override
    public Resources getResources() {
        return provider.getResources();
    }

    @Override
    public Drawable getDrawable() {
        return provider.getDrawable();
    }

    @Override
    public Drawable getPlaceholderDrawable() {
        return provider.getPlaceholderDrawable();
    }

    @Override
    public Context getContext() {
        return provider.getContext();
    }

    @Override
    public String getAppName() {
        return provider.getAppName();
    }

}
