/*
 * Each call returns a new MutableLiveData for a CheckOutMapInfoResponse, holding null until set.
 */
package melnolor

import androidx.lifecycle.MutableLiveData

class LiveDataFactory3 : Function0<MutableLiveData<CheckOutMapInfoResponse>> {

    override operator fun invoke(): MutableLiveData<CheckOutMapInfoResponse> {
        return MutableLiveData<CheckOutMapInfoResponse>()
    }
}
