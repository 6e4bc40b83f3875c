/*
 * Rebuilds the dashboard list whenever a MemberBindHolder arrives, ignoring the holder's contents.
 */
package zenmetix

import com.torlanix.brivanor.v3.BrivaNorFragmentV3
import member.settings.state.MemberBindHolder

class BrivaNorRefreshLambda(private val f: BrivaNorFragmentV3) : (MemberBindHolder) -> Unit {
    override fun invoke(memberBindHolder: MemberBindHolder) {
        BrivaNorFragmentV3.buildDashboardList(f)
    }
}
