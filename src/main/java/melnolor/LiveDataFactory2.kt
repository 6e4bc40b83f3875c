/*
 * Each call returns a new MutableLiveData for a CustomerAssetsResponseV4, holding null until set.
 */
package melnolor

import androidx.lifecycle.MutableLiveData

class LiveDataFactory2 : Function0<MutableLiveData<CustomerAssetsResponseV4>> {

    override operator fun invoke(): MutableLiveData<CustomerAssetsResponseV4> {
        return MutableLiveData<CustomerAssetsResponseV4>()
    }
}
