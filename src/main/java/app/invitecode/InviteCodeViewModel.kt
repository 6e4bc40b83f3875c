/*
 * Holds LiveData for loading, errors, the promo code, invite details and share availability.
 * fetchDataCoroutine writes the mutable fields. Observers read them through the read-only getter
 * views, which return the same objects. The class also builds the share link.
 */
package app.invitecode

import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.torlanix.base.config.ConfigManager

@StabilityInferred(parameters = 0)
internal class InviteCodeViewModel : ViewModel() {
    val holder: StabilityMarker = StabilityMarker()

    val errorFlag: MutableLiveData<Boolean> = MutableLiveData<Boolean>()

    val errorState: LiveData<Boolean> get() = errorFlag
    val loading: MutableLiveData<Boolean> = MutableLiveData<Boolean>()

    val loadingState: LiveData<Boolean> get() = loading
    val promoCode: MutableLiveData<String> = MutableLiveData<String>()

    val promoCodeState: LiveData<String> get() = promoCode

    val inviteInfo: MutableLiveData<InviteInfoDataWrapper> = MutableLiveData<InviteInfoDataWrapper>()

    val inviteInfoState: LiveData<InviteInfoDataWrapper> get() = inviteInfo

    val canShare: MutableLiveData<Boolean> = MutableLiveData<Boolean>()

    val canShareState: LiveData<Boolean> get() = canShare



    /**
     * Joins the host from ConfigManager with a fixed path, then the two query values, then fixed
     * tracking parameters. For example, code ABC and id 7 give
     * ...invitePromoCode=ABC&promotionEngineId=7&utm_source=... with the values appended exactly
     * as passed.
     */
    fun getSharingUrl(promoCode: String, promotionEngineId: Long) : String {
        val sb = StringBuilder().append("https://")
            .append(ConfigManager.webServerHostName)
            .append("/V2/MyAccount/SharedInvitation?invitePromoCode=")
            .append(promoCode)
            .append("&promotionEngineId=")
            .append(promotionEngineId)
            .append(
                "&utm_source=MGM&utm_medium=Share&utm_campaign=SharedInvitation"
            )
        return sb.toString()
    }
}
