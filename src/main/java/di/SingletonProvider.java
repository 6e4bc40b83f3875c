/*
 * Returns ServiceLocator.service. The getClass call first throws NullPointerException if
 * ServiceLocator.instance is null.
 */
package di;

import locator.ServiceLocator;
import injection.InjectionProvider;

public final class SingletonProvider implements InjectionProvider {
    @Override
    public final Object get() {
        ServiceLocator.instance.getClass();
        return ServiceLocator.service;
    }
}
