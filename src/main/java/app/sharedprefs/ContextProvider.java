package app.sharedprefs;

import android.content.Context;

/**
 * Holds the application context for code that has no context of its own (cookie store, adult
 * censor prefs). NyApp.onCreate creates and publishes the instance when none is set yet.
 */
public final class ContextProvider {

    private static volatile ContextProvider instance;

    public Context context;

    public ContextProvider() {
    }

    /** The published provider, or null before NyApp.onCreate has set one. */
    public static ContextProvider getInstance() {
        return instance;
    }

    public static void setInstance(ContextProvider provider) {
        instance = provider;
    }

    public void setContext(Context context) {
        this.context = context;
    }
}
