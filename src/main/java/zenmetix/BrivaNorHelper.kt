/*
 * Decides which member-card sections, CRM tier data and present button apply, using the display
 * links and tier data in the BrivaNorState it is given. The instance methods read that state. The
 * CRM tier check also needs a switch stored in shared preferences. The companion functions need no
 * state: they build menu entries from a display-link response, read a present status, and turn a
 * URL into https.
 */
package zenmetix

import android.content.Context
import app.memberprofile.BrivaNorPreferences
import app.membercard.BrivaNorMenu
import app.startup3.AppContextHolder
import api2.ApiReturnCode
import com.torlanix.data.model.brivanor.PresentStatus
import com.torlanix.data.model.brivanor.VipMemberDisplayLink
import com.torlanix.data.model.brivanor.VipMemberDisplayLinkData
import com.torlanix.brivanor.v2.BrivaNorState

class BrivaNorHelper(val wrapper: BrivaNorState, val context: Context) {

    private val apiHelper = BrivaNorPreferences(context)

    fun findCardDescriptionLink(): VipMemberDisplayLinkData? {
        // Returns the first entry with this group name. A null data list counts as empty, so the
        // result is null.
        return wrapper.displayLink.data.orEmpty().find {
            it.groupName == "ShopMemberCardDescription"
        }
    }

    fun isCrmTierAvailable(): Boolean {
        // CRM switch is stored in the shop contract settings preferences
        val isCrmEnabled = AppContextHolder.appContext
            .getSharedPreferences("com.torlanix.shopapp.ShopContractSettingUtils", 0)
            .getBoolean("com.torlanix.shopapp.iscrmenabled", false)
        // All three must hold: the stored switch, which is false when absent; non-null tier data;
        // and a return code other than API0003.
        return isCrmEnabled
                && wrapper.memberTierData?.Data != null
                && ApiReturnCode.API0003.toString() != wrapper.memberTierData?.ReturnCode
    }

    fun isCrmCustomSectionEnabled(): Boolean {
        val cardDescriptionLink = findCardDescriptionLink()
        // False when no card-description link exists. Otherwise the link must be enabled and carry
        // both toggles.
        return (cardDescriptionLink != null
                && cardDescriptionLink.isEnable
                && cardDescriptionLink.positionToggles.contains("MemberPersonalCrmCustomSection")
                && cardDescriptionLink.sectionPositionToggles.contains("CrmMemberExtensionSetting"))
    }

    companion object {

        fun filterPersonalSections(
            link: VipMemberDisplayLink,
            owner: BrivaNorMenu.MemberMenuItem
        ): ArrayList<BrivaNorMenu>? {
            // Null means the code was not API0001 or there were no entries. A returned list may
            // still be empty, and it keeps response order.
            if ("API0001" == link.returnCode && link.data?.isNotEmpty() == true) {
                val sections = ArrayList<BrivaNorMenu>()
                link.data?.forEach {
                    val sectionItem =
                        if (it.isEnable && it.positionToggles?.contains("MemberPersonalSection") == true) {
                            BrivaNorMenu(owner).apply {
                                displayLink = it
                            }
                        } else {
                            null
                        }
                    sectionItem?.let {
                        sections.add(it)
                    }
                }
                return sections
            }
            return null
        }

        fun isPresentEnabled(data: PresentStatus?) =
            data?.Message == "Success" && data.Data?.EnablePresentBtn == true

        fun ensureHttps(url: String?): String {
            val returnUrl = url ?: ""
            if (!returnUrl.startsWith("https:") && returnUrl.isNotEmpty()) {
                return if (!returnUrl.startsWith("http://")) {
                    "https:$returnUrl"
                } else {
                    returnUrl.replace("http://", "https://")
                }
            }
            return returnUrl
        }
    }
}
