/*
 * Fetches the member info on the IO dispatcher and, only when its return code maps to API0001,
 * shows the member code and cell phone in the fragment's binding. A failure either while fetching
 * or while reading the result ends the call without touching the views. When withLogError is true,
 * that failure is also passed to ErrorHandler.
 */
package app.fennoza

import androidx.core.view.isVisible
import api.getMemberInfo
import app.rx.ErrorHandler
import app.promotion.StringRes2
import com.torlanix.data.model.fennoza.FennoZaMemberInfoRoot
import com.torlanix.reward.fennoza.FennoZaRewardPointFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import api2.ApiReturnCode

suspend fun FennoZaRewardPointFragment.memberInfoCoroutine(
    withLogError: Boolean
) {
    val root1 = try {
        withContext(Dispatchers.IO) { getMemberInfo() }
    } catch (e: Throwable) {
        if (withLogError) {
            ErrorHandler.handleError(e)
        }
        // Returning here keeps the display step from running after a failed fetch.
        return
    }
    try {
        // A result of another type throws here, and the catch below handles it like any other
        // failure.
        val data = root1 as FennoZaMemberInfoRoot
        val memberInfoContent = ApiReturnCode.from(data.returnCode)
        if (memberInfoContent == ApiReturnCode.API0001) {
            val phone = data.crmMemberInfo.memberCellPhone

            // 沒有手機號碼時改顯示預設文字
            val phoneText = phone ?: getString(StringRes2.no_member_cellphone)
            // If binding is null at this point, the !! throws and the outer catch handles it, so
            // the views may be left unset.
            binding!!.memberCodeText.isVisible = true
            binding!!.memberPhoneText.isVisible = true
            binding!!.memberCodeText.text = data.crmMemberInfo.memberCode
            binding!!.memberPhoneText.text = phoneText
        }
    } catch (e: Throwable) {
        if (withLogError) {
            ErrorHandler.handleError(e)
        }
    }
}
