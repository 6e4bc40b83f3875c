/*
 * Labels the tabs of the invite-code record pager, resolving titles through the adapter's context.
 */
package dalravex

import app.resource.ids.StringRes
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import app.invitecode3.InviteCodeRecordPageAdapter as InviteCodeRecordAdapter

class InviteCodeTabConfigurator(
    private val adapter: InviteCodeRecordAdapter,
) : TabLayoutMediator.TabConfigurationStrategy {

    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        // Position 0 is the processing list; every other position, such as 1, gets the
        // complete-list title.
        tab.text = if (position == 0) {
            adapter.context.getString(StringRes.invite_code_record_processing_list_title)
        } else {
            adapter.context.getString(StringRes.invite_code_record_complete_list_title)
        }
    }
}
