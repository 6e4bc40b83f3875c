/*
 * A function object that ignores its argument and always returns null.
 */
package app.wallet.ui

object IndexMapper : (Any?) -> Any? {
    override fun invoke(lastUsedIndex: Any?): Any? = null
}
