package zenmetix

import app.livedata2.ObservableValue

/**
 * Returns a factory producing a fresh holder per call.
 */
internal fun LiveDataFactory(): () -> ObservableValue<SimpleResult<BrivaNorSettingData>?> {
    return { ObservableValue<SimpleResult<BrivaNorSettingData>?>() }
}
