/*
 * Shared stateless function object whose every call returns false.
 */
package app.startup3

object AlwaysFalseLambda : () -> Boolean {
        override fun invoke(): Boolean {
            return false
        }
    }
