/*
 * Shows an alert suggesting an update in order to download, each time a member card empty state
 * arrives. OK goes to BrivaNorDismissListener; the update button goes to
 * BrivaNorDialogClickListener with the fragment and 0. The builder is set non-cancelable.
 */
package zenmetix

import com.torlanix.base.views.dialog.AlertDialogFragment
import com.torlanix.brivanor.v3.BrivaNorFragmentV3
import member.settings.state.MemberCardEmptyState
import resources.R

class UpdateAlertDialogLambda(
    private val fragment: BrivaNorFragmentV3
) : (MemberCardEmptyState) -> Unit {

    override fun invoke(state: MemberCardEmptyState) {
        val builder = AlertDialogFragment.Builder(fragment.activity)
        builder.setMessage(R.string.alert_suggest_update_to_download)
        builder.setPositiveButton(R.string.ok, BrivaNorDismissListener())
        builder.setNegativeButton(
            R.string.infomodule_update,
            BrivaNorDialogClickListener(fragment, 0)
        )
        builder.cancelable = false
        builder.show()
    }
}
