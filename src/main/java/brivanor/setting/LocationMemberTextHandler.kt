/*
 * Observer callback copying each emitted text, null included, into the header's location-member
 * text view.
 */
package brivanor.setting

internal class LocationMemberTextHandler(
    private val memberCardSettingHeaderView: MemberCardSettingHeaderView,
) : (String?) -> Unit {
    override fun invoke(text: String?) {
        this.memberCardSettingHeaderView.hasLocationMemberText.text = text
    }
}
