/*
 * Function that ignores its argument and always returns null.
 */
package cyletix

object NullResultLambda : (Any?) -> Any? {
    override operator fun invoke(v: Any?): Any? {
        return null
    }
}
