/*
 * Loads a class by name through the loader that defined ClassLoaderHolder. When that loader is
 * null, it falls back to a privileged Class.forName. A class that cannot be found yields null, and
 * exceptions other than ClassNotFoundException from loadClass propagate.
 */
package app.reflect;

import java.security.AccessController;

import app.loader.ClassLoaderHolder;

public final class ClassLoaders {

    /**
     * @return the loaded class, or null if it cannot be found
     */
    public static Class loadClassSafely(final String className) {
        try {
            final ClassLoader classLoader = ClassLoaderHolder.class.getClassLoader();
            if (classLoader != null) {
                return classLoader.loadClass(className);
            }
            return (Class) AccessController.doPrivileged(new ClassForNameAction(className));
        } catch (final ClassNotFoundException e) {
            return null;
        }
    }
}
