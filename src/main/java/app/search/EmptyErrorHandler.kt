/*
 * Turns any Throwable into an empty list and ignores the error; one shared instance is exposed for
 * reuse.
 */
package app.search

import kotlin.jvm.internal.Lambda

class EmptyErrorHandler(arity: Int) : Lambda<List<Any>>(arity), (Throwable) -> List<Any> {

    companion object {
        @JvmField
        val instance = EmptyErrorHandler(1)
    }

    override fun invoke(throwable: Throwable): List<Any> = emptyList()
}
