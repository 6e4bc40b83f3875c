package zenmetix

import app.member.data.MemberSmallCardData

/**
 * Actions reported by the member-zone list: the choices offered for the member image, and the
 * clicks on the avatar and on the LINE binding hint.
 */
sealed class ImageAction {

    object Camera : ImageAction()

    object Gallery : ImageAction()

    object Delete : ImageAction()

    /** A click on the avatar: show the photo at this URL enlarged. */
    data class ZOOM_IN_MEMBER_AVATAR(val url: String) : ImageAction()

    /** A long click on the avatar: show the member's referral code. */
    data class MEMBER_AVATAR_LONG_CLICK(val data: MemberSmallCardData) : ImageAction()

    /** The LINE binding hint was closed. */
    object OnMemberLineBindingHintClose : ImageAction()
}
