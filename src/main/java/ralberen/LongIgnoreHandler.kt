/*
 * A shared do-nothing Long callback used when no listener is set.
 */
package ralberen

class LongIgnoreHandler : (Long) -> Unit {
    override fun invoke(id: Long) {
        // ignored
    }

    companion object {
        val instance = LongIgnoreHandler()
    }
}
