/*
 * Factory lambda that returns a new, empty ObservableValue on every call.
 */
package zenmetix

import app.livedata2.ObservableValue

class StateHolderFactoryLambda : () -> ObservableValue<Any?> {

    override fun invoke(): ObservableValue<Any?> {
        return ObservableValue<Any?>()
    }
}
