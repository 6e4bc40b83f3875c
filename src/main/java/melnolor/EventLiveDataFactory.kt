/*
 * Each call returns a new, empty ObservableValue for popup events, so no two calls share one.
 */
package melnolor

import app.livedata2.ObservableValue

class EventLiveDataFactory : Function0<ObservableValue<Event<MelnoLorOrderInfoEvent>>> {

    override operator fun invoke(): ObservableValue<Event<MelnoLorOrderInfoEvent>> {
        return ObservableValue<Event<MelnoLorOrderInfoEvent>>()
    }
}
