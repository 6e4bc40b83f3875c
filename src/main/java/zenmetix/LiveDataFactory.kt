/*
 * Supplies a factory that creates a fresh, empty observable setting-list holder on each call.
 */
package zenmetix

import com.torlanix.data.model.brivanor.BrivanorSettingListReturnCode
import app.livedata2.ObservableValue

internal fun LiveDataFactory(): () -> ObservableValue<BrivanorSettingListReturnCode?> {
    return { ObservableValue<BrivanorSettingListReturnCode?>() }
}
