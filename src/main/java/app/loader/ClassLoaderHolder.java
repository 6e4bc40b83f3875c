package app.loader;

/**
 * Anchor type of the app's own class loader: {@link app.reflect.ClassLoaders} takes the loader that
 * loaded this class, and holders of a shared instance keep that loader reachable.
 */
public final class ClassLoaderHolder {
}
