/*
 * Holds one shared instance in a volatile static field, so writes are visible to other threads.
 */
package app.navi.header;

public final class SingletonHolder {
    public static volatile SingletonHolder instance;
}
