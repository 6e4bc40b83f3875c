/*
 * A privileged action that loads a class by name through Class.forName. It returns null when any
 * Exception is thrown, while Errors still propagate.
 */
package app.reflect;

import java.security.PrivilegedAction;

public final class ClassForNameAction implements PrivilegedAction {

    public final String className;


    public ClassForNameAction(final String className) {
        this.className = className;
    }


    @Override
    public final Object run() {
        try {
            return Class.forName(this.className);
        } catch (final Exception e) {
            return null;
        }
    }
}
