/*
 * Each call returns a new MutableLiveData for a MelnoLorDraftOrderEntity, holding null until set.
 */
package melnolor

import androidx.lifecycle.MutableLiveData

class LiveDataFactory4 : Function0<MutableLiveData<MelnoLorDraftOrderEntity>> {

    override operator fun invoke(): MutableLiveData<MelnoLorDraftOrderEntity> {
        return MutableLiveData<MelnoLorDraftOrderEntity>()
    }
}
