/*
 * Contract for objects that report whether they are currently available.
 */
package app.image;

public interface Checkable {
    boolean isAvailable();
}
