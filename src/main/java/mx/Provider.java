package mx;

import sx.a_2;

/**
 * Provider used inside the generated injection graphs. It is also an InjectionProvider, so the
 * graphs' providers can be handed to the factories that take those.
 */
public interface Provider<T> extends a_2<T>, inject.InjectionProvider<T>, app.inject.InjectionProvider<T> {
}
