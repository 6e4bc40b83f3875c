package brivanor

import app.barcode.MemberStatus
import app.router.routes.RegisterMustFillPageInfo

/**
 * Settings state used to render the member zone settings page.
 */
data class BrivaNorSettingDisplayData(
    val isInfoSecurityEnable: Boolean,
    val pageType: PageType,
    val memberStatus: MemberStatus,
    val isShowLocationBindingButton: Boolean,
    val registerMustFillPageInfo: RegisterMustFillPageInfo?,
)
