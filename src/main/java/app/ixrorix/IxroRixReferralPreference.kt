package app.ixrorix

import android.content.Context
import talvirel.EntityStore

/**
 * The staff board (IxroRix) entity the user last viewed, which a later purchase is attributed to:
 * its id and type and when it was recorded, as kept in the EntityStore by the web page view
 * tracking. Unset values read as "" and 0.
 */
class IxroRixReferralPreference(context: Context) {
    private val store = EntityStore(context)

    /** The referring entity's id; "" when none was recorded. */
    val refEntityId: String
        get() = store.entityId

    /** The referring entity's type; "" when none was recorded. */
    val refEntityType: String
        get() = store.entityType

    /** When the entity was recorded, in milliseconds since the epoch; 0 when never. */
    val timestamp: Long
        get() = store.entityUpdateTime
}
