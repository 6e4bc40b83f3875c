/*
 * Exposes one integer count for callers to read on demand.
 */
package app.productfilter

interface CountProvider {
    fun count(): Int
}
