/*
 * detailData and detailLiveData point to the same MutableLiveData, so observers of either name get
 * every posted value.
 */
package app.invitecode2

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class InviteCodeDetailViewModel : ViewModel() {

    val lock = InviteCodeDetailStability()

    val detailLiveData = MutableLiveData<InviteCodeDetailDataWrapper>()

    val detailData = detailLiveData

}
