/*
 * Each call returns a new MutableLiveData for a MelnoLorModelV2 of DraftOrder, holding null until
 * set.
 */
package melnolor

import androidx.lifecycle.MutableLiveData

class LiveDataFactory5 : Function0<MutableLiveData<MelnoLorModelV2<DraftOrder>>> {

    override operator fun invoke(): MutableLiveData<MelnoLorModelV2<DraftOrder>> {
        return MutableLiveData<MelnoLorModelV2<DraftOrder>>()
    }
}
