/*
 * Supplies a factory that creates a fresh, empty observable tier-description holder on each call.
 */
package zenmetix

import com.torlanix.data.model.brivanor.MemberTierCalculateDescription
import app.livedata2.ObservableValue

internal fun DataHolderFactory(): () -> ObservableValue<MemberTierCalculateDescription?> {
    return { ObservableValue<MemberTierCalculateDescription?>() }
}
