/*
 * Accepts any value and ignores it; the default subscriber action.
 */
package app.rx

class NoOpAction<T> : (T) -> Unit {
    override fun invoke(p: T) {}
}
