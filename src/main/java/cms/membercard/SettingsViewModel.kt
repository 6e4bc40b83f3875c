/*
 * Holds one ObservableValue, created on the first read of liveEventLazy.value.
 */
package cms.membercard

import androidx.lifecycle.ViewModel
import app.livedata2.ObservableValue

class SettingsViewModel : ViewModel() {
    val liveEventLazy = lazy { ObservableValue<Any>() }
}
