/*
 * Factory whose get builds a new DefaultObject on every call. Holder keeps one shared factory,
 * created lazily on first access.
 */
package di;

import binding.Factory;

public final class ObjectFactory implements Factory {

    public static final class Holder {
        public static final ObjectFactory instance = new ObjectFactory();
    }

    @Override
    public final Object get() {
        return new DefaultObject();
    }
}
