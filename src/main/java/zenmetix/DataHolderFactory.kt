package zenmetix

import app.livedata2.ObservableValue

/**
 * Returns a factory, so each call yields a new empty holder.
 */
internal fun DataHolderFactory(): () -> ObservableValue<SimpleResult<MemberTierDescriptionData>?> {
    return { ObservableValue<SimpleResult<MemberTierDescriptionData>?>() }
}
