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
) {
    /** The form the page shows; the same as [pageType]. */
    val settingType: PageType get() = pageType

    /** The must-fill page info, null when the page was not opened for it. */
    val pageInfo: RegisterMustFillPageInfo? get() = registerMustFillPageInfo

    /** Screenshots are watched for while info security is on. */
    val isScreenshotDetectEnabled: Boolean get() = isInfoSecurityEnable

    /** The header (with the location member binding text) is shown with the binding button. */
    val showHeader: Boolean get() = isShowLocationBindingButton
}
