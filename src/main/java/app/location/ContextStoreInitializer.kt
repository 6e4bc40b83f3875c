/*
 * Builds the last-location store from the tracker's context, forcing that lazy context on first
 * use.
 */
package app.location

import app.sharedprefs.LastLocationStore

class ContextStoreInitializer(
    val tracker: LocationTracker
) : () -> LastLocationStore {

    override fun invoke(): LastLocationStore {
        return LastLocationStore(tracker.contextLazy.value)
    }
}
