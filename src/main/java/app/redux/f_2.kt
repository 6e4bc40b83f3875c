/*
 * Singleton no-change result; reduce returns its input, so the machine sends no new state.
 */
package app.redux

/** The state stays unchanged. */
class f_2 private constructor() : a_2<Nothing>() {
    override fun reduce(state: Any): Any = state

    override fun toString(): String = "NoStateChange"

    companion object {
        @JvmField
        val a: f_2 = f_2()
    }
}
