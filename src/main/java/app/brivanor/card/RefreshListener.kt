/*
 * Single-method interface, so callers can supply a lambda for refresh events.
 */
package app.brivanor.card

fun interface RefreshListener {
    fun onRefresh2()
}
