/*
 * A shared factory that returns a new, separate ObservableValue<Any> on each call.
 */
package zenmetix

import app.livedata2.ObservableValue

class ObjectFactory : (() -> ObservableValue<Any>) {
    override fun invoke() = ObservableValue<Any>()

    companion object {
        @JvmField
        public val instance: ObjectFactory = ObjectFactory()
    }
}
