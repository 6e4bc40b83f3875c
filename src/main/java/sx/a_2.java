package sx;

/**
 * Provider of T under the name the generated injection code uses for its provider fields.
 */
public interface a_2<T> extends Provider<T> {
}
