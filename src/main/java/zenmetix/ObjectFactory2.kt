/*
 * A factory with one static instance, where each invocation builds a fresh ObservableValue<Any>.
 */
package zenmetix

import app.livedata2.ObservableValue

class ObjectFactory2 : (() -> ObservableValue<Any>) {
    override fun invoke() = ObservableValue<Any>()

    companion object {
        @JvmField
        public val instance: ObjectFactory2 = ObjectFactory2()
    }
}
