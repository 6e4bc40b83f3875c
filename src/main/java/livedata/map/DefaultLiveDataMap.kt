/*
 * Makes LiveDataMap create ObservableValue instances instead of plain MutableLiveData. A null
 * value gives an empty holder rather than one holding null.
 */
package livedata.map

import androidx.lifecycle.MutableLiveData
import app.livedata2.ObservableValue

class DefaultLiveDataMap<K, T> : LiveDataMap<K, T>() {

    override fun createEmptyLiveData(): MutableLiveData<T> {
        return ObservableValue()
    }

    override fun createLiveData(value: T ): MutableLiveData<T> {
        return if (value!=null){
            ObservableValue(value)
        } else {
            ObservableValue()
        }
    }
}
